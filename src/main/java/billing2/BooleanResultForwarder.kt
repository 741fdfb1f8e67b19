/*
 * Turns BillingClient setup callbacks into a Boolean for the coroutine suspended in connect. Setup
 * OK gives true, and a failing code fails it with BillingException. Each outcome goes through
 * resumeWithResult, which resumes the continuation only while it is still active.
 */
package billing2

import app.billing2.BillingException
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CancellableContinuation

class BooleanResultForwarder(private val callback: CancellableContinuation<Boolean>) : BillingClientStateListener {
    override fun onBillingSetupFinished(result: BillingResult) {
        if (BillingClientHelpers.isOkResult(result)) {
            BillingClientHelpers.resumeWithResult(Result.success(true), callback)
        } else {
            // A non-zero code fails the continuation rather than resuming with false.
            BillingClientHelpers.resumeWithResult(Result.failure(BillingException(result)), callback)
        }
    }

    /**
     * A connection lost before setup finished resumes with false, so connect fails with
     * SERVICE_DISCONNECTED.
     */
    override fun onBillingServiceDisconnected() {
        BillingClientHelpers.resumeWithResult(Result.success(false), callback)
    }
}
