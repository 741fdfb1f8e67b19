package billing2

import app.billing2.BillingException
import g9.l_2
import g9.r_2
import kotlinx.coroutines.CancellableContinuation

class SkuDetailsForwarder(private val callback: CancellableContinuation<List<*>>) : r_2 {
    /**
     * A non-OK result drops the list and fails with BillingException; resumeWithResult skips
     * inactive continuations.
     */
    override fun a(result: l_2, skuDetails: ArrayList<*>) {
        if (BillingClientHelpers.isOkResult(result)) {
            BillingClientHelpers.resumeWithResult(Result.success(skuDetails), callback)
        } else {
            BillingClientHelpers.resumeWithResult(Result.failure(BillingException(result)), callback)
        }
    }
}
