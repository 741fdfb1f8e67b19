package billing2

import app.billing2.BillingException
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

class DeferredListCoroutine(
    private val builder: BillingClient.Builder,
    private val blockFunction: suspend (BillingClient) -> Unit
) {
    /**
     * Suspends until the purchases listener set on builder completes deferred; if it never does,
     * only cancellation ends the wait.
     */
    suspend fun invoke(scope: CoroutineScope): List<*> {
        val deferred = CompletableDeferred<List<*>>()
        builder.setListener(PurchasesUpdatedListener { result, purchases ->
            // Success needs both an OK status and a non-null list; anything else completes the
            // deferred with a BillingException.
            if (BillingClientHelpers.isOkResult(result) && purchases != null) {
                deferred.complete(purchases)
            } else {
                deferred.completeExceptionally(BillingException(result))
            }
        })
        val connection = builder.build().apply {
            BillingClientHelpers.connect(this)
            blockFunction(this)
        }
        // Only waiting for the listener's result is guarded; the connection is ended either way
        try {
            return deferred.await()
        } finally {
            connection.endConnection()
        }
    }
}
