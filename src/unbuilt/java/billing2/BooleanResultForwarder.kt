package billing2

import app.billing2.BillingException
import g9.g_2
import g9.l_2
import kotlinx.coroutines.CancellableContinuation

class BooleanResultForwarder(private val callback: CancellableContinuation<Boolean>) : g_2 {
    /**
     * Success always yields true; failure throws BillingException, so a waiting caller never
     * receives false.
     */
    override fun a(result: l_2) {
        if (BillingClientHelpers.isOkResult(result)) {
            BillingClientHelpers.resumeWithResult(Result.success(true), callback)
        } else {
            BillingClientHelpers.resumeWithResult(Result.failure(BillingException(result)), callback)
        }
    }
}
