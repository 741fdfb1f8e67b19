/*
 * Holds the UMP ConsentInformation for an activity; the companion's volatile instance field lets
 * every thread see the latest manager assigned to it.
 */
package app.ads

import androidx.fragment.app.FragmentActivity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

class ConsentManager(context: FragmentActivity) {
companion object {
    @Volatile
    var instance: ConsentManager? = null
}
    val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)
}
