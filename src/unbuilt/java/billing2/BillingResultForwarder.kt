package billing2

import app.billing2.BillingException
import g9.c_2
import g9.l_2
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class BillingResultForwarder(private val callback: CancellableContinuation<Unit>) : c_2 {
    /**
     * An OK result resumes with Unit; any other result resumes the coroutine by throwing
     * BillingException.
     */
    override fun a(result: l_2) {
        if (BillingClientHelpers.isOkResult(result)) {
            callback.resume(Unit)
        } else {
            callback.resumeWithException(BillingException(result))
        }
    }
}
