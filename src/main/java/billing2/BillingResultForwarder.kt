/*
 * Bridges the acknowledge-purchase callback into a suspended coroutine: an OK result resumes the
 * waiting continuation with Unit, and any other response code resumes it with a BillingException
 * built from the result.
 */
package billing2

import app.billing2.BillingException
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class BillingResultForwarder(private val callback: CancellableContinuation<Unit>) : AcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(result: BillingResult) {
        if (BillingClientHelpers.isOkResult(result)) {
            callback.resume(Unit)
        } else {
            callback.resumeWithException(BillingException(result))
        }
    }
}
