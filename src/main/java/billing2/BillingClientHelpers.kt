package billing2

import app.billing2.BillingException
import billing.BillingErrorCode
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

// Helpers for dealing with the Google Play BillingClient
object BillingClientHelpers {
    /**
     * Only a responseCode of exactly 0 counts as OK; every other value is a failure.
     */
    fun isOkResult(result: BillingResult): Boolean = result.responseCode == 0

    suspend fun queryProductDetails(client: BillingClient, params: QueryProductDetailsParams): List<ProductDetails> =
        suspendCancellableCoroutine { cont ->
            val listener = SkuDetailsForwarder(cont)
            // The client reports every failure to the listener, so the continuation is resumed
            // with BillingException instead of staying suspended.
            client.queryProductDetailsAsync(params, listener)
        }

    suspend fun connect(client: BillingClient) {
        // Fast path that avoids suspending.
        if (client.isReady) {
            return
        }
        val isConnected = suspendCancellableCoroutine<Boolean> { cont ->
            val listener = BooleanResultForwarder(cont)
            client.startConnection(listener)
        }
        if (!isConnected) {
            throw BillingException(BillingErrorCode.SERVICE_DISCONNECTED, "Failed to connect")
        }
    }

    suspend fun <T> withConnection(
        builder: BillingClient.Builder,
        function: suspend (connection: BillingClient) -> T
    ): T =
        withContext(Dispatchers.IO) {
            // Runs on Dispatchers.IO. The finally calls endConnection() even when function throws.
            builder.setListener(EmptyListener(0))
            val connection = builder.build().apply { connect(this) }
            try {
                function(connection)
            } finally {
                connection.endConnection()
            }
        }

    /**
     * Only an active continuation is resumed; otherwise it is cancelled, so a late callback never
     * resumes it a second time.
     */
    fun <T> resumeWithResult(result: Result<T>, callback: CancellableContinuation<T>) {
        if (callback.isActive) {
            callback.resumeWith(result)
        } else {
            callback.cancel(null)
        }
    }
}
