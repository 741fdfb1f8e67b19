/*
 * Adapts the UMP form-dismissed callback: it logs the owning ConsentManager's current consent
 * status, then forwards the form error (null when there was none) to the ConsentCompleteListener.
 */
package app.ads

import android.util.Log
import app.consent.ConsentCompleteListener
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

class ConsentDismissListener(
    val owner: ConsentManager,
    val listener: ConsentCompleteListener
) : ConsentForm.OnConsentFormDismissedListener {

    override fun onConsentFormDismissed(formError: FormError?) {
        Log.d("conscastatus", "gatherConsent: ${owner.consentInformation.consentStatus}")
        listener.onComplete(formError)
    }
}
