package billing2

import g9.e_2
import g9.f_2
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

class DeferredListCoroutine(
    private val builder: e_2,
    private val blockFunction: suspend (f_2) -> Unit
) {
    /**
     * Suspends until the SwitchingCallback set on builder completes deferred; if it never does,
     * only cancellation ends the wait.
     */
    suspend fun invoke(scope: CoroutineScope): List<*> {
        val deferred = CompletableDeferred<List<*>>()
        builder.c = SwitchingCallback(deferred, 1)
        val connection = builder.a().apply {
            BillingClientHelpers.connect(this)
            blockFunction(this)
        }
        // Only waiting for the listener's result is guarded; the connection is ended either way
        try {
            return deferred.await()
        } finally {
            connection.a()
        }
    }
}
