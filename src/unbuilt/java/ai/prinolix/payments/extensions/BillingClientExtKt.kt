package ai.prinolix.payments.extensions

import ai.prinolix.payments.exceptions.BillingResponseException
import ai.prinolix.payments.models.PaymentResponseCode
import ai.prinolix.payments.utils.ExtensionProperty
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/** Tag for billing extensions. */
const val TAG = "BillingExtensions"

/**
 * Extension property for Continuation<*> to check whether it's already resumed.
 */
private var Continuation<*>.resumed by ExtensionProperty { false }

/** Whether the billing response was successful. */
internal val BillingResult.success
    get() = responseCode == BillingClient.BillingResponseCode.OK

/** Resume the coroutine only when it's active and hasn't been resumed already. */
private fun <T> Continuation<T>.resumeIfActive(result: Result<T>) {
    // Guards against a second resume, which suspendCoroutine rejects by throwing; a disconnect
    // callback can arrive after setup already resumed the coroutine.
    if (context.isActive && !resumed) {
        // Marked before resuming so that any later callback for this continuation is dropped.
        resumed = true
        resumeWith(result)
    }
}

/** Connect the billing client and complete upon establishing the connection. */
private suspend fun BillingClient.startConnection(): Boolean = suspendCoroutine { cont ->
    startConnection(object : BillingClientStateListener {

        override fun onBillingServiceDisconnected() {
            val exception = BillingResponseException(
                "Failed to connect to payment service",
                PaymentResponseCode.SERVICE_DISCONNECTED
            )
            // May fire after onBillingSetupFinished; resumeIfActive then ignores it.
            cont.resumeIfActive(Result.failure(exception))
        }

        override fun onBillingSetupFinished(result: BillingResult) {
            if (result.success) {
                cont.resumeIfActive(Result.success(true))
            } else {
                cont.resumeIfActive(Result.failure(BillingResponseException(result)))
            }
        }
    })
}

/**
 * Listen for purchases using [PurchasesUpdatedListener] and store the result in a [Deferred].
 */
internal fun BillingClient.Builder.listenForPurchases(): Deferred<List<Purchase>> {
    val purchases = CompletableDeferred<List<Purchase>>()
    // Only the first update completes the deferred; completeWith on an already completed deferred
    // returns false and changes nothing.
    setListener { result, list ->
        if (result.success && list != null) {
            purchases.completeWith(Result.success(list))
        } else {
            val exception = BillingResponseException(result)
            purchases.completeWith(Result.failure(exception))
        }
    }
    return purchases
}

/** Acknowledge a purchase and complete upon acknowledgement. */
internal suspend fun BillingClient.acknowledgePurchase(
    params: AcknowledgePurchaseParams
) = suspendCoroutine<Unit> { cont ->
    acknowledgePurchase(params) {
        if (it.success) {
            cont.resume(Unit)
        } else {
            cont.resumeWithException(BillingResponseException(it))
        }
    }
}

/** Consume a purchase and complete upon consumption. */
internal suspend fun BillingClient.consumeAsync(
    params: ConsumeParams
): String = suspendCoroutine { cont ->
    consumeAsync(params) { result, token ->
        if (result.success) {
            cont.resumeIfActive(Result.success(token))
        } else {
            cont.resumeIfActive(Result.failure(BillingResponseException(result)))
        }
    }
}

/** Query purchase history by sku type and complete when result is available. */
internal suspend fun BillingClient.queryPurchaseHistoryAsync(
    sku: String
): List<PurchaseHistoryRecord> = suspendCoroutine { cont ->
    queryPurchaseHistoryAsync(sku) { result, list ->
        if (result.success && list != null) {
            cont.resumeIfActive(Result.success(list))
        } else {
            cont.resumeIfActive(Result.failure(BillingResponseException(result)))
        }
    }
}

/** Query sku details and complete when result is available. */
internal suspend fun BillingClient.querySkuDetailsAsync(
    params: SkuDetailsParams
): List<SkuDetails> = suspendCoroutine { cont ->
    querySkuDetailsAsync(params) { result, list ->
        if (result.success && list != null) {
            cont.resumeIfActive(Result.success(list))
        } else {
            cont.resumeIfActive(Result.failure(BillingResponseException(result)))
        }
    }
}

/** Initialize billing client, execute the block and release the client after execution. */
internal suspend fun <T> withClient(
    builder: BillingClient.Builder,
    block: suspend BillingClient.() -> T
): T = withContext(Dispatchers.IO) {
    // build() requires a purchases-updated listener, so a no-op one is set when updates are not
    // awaited.
    val client = builder.setListener { _, _ -> /* no op */ }.build()
    // Connects only when not already ready; startConnection reports a failed setup by throwing
    // BillingResponseException.
    if (!client.isReady && !client.startConnection())
        throw BillingResponseException(
            "Failed to connect",
            PaymentResponseCode.SERVICE_DISCONNECTED
        )
    // The connection is ended even when the block throws or the coroutine is cancelled.
    try {
        block.invoke(client)
    } finally {
        client.endConnection()
    }
}

/**
 * Initialize billing client along with a [PurchasesUpdatedListener], execute the
 * block and release the client after execution.
 *
 * The result is [listenForPurchases] object which is a list of purchases information.
 */
internal suspend fun withPurchaseListener(
    builder: BillingClient.Builder,
    block: suspend BillingClient.() -> Unit
): List<Purchase> = withContext(Dispatchers.IO) {
    // Must run before build() so that the client is created with this listener attached.
    val listener = builder.listenForPurchases()
    val client = builder.build()
    if (!client.isReady && !client.startConnection()) throw BillingResponseException(
        "Failed to connect",
        PaymentResponseCode.SERVICE_DISCONNECTED
    )

    // The block is expected to start a flow that produces a purchase update.
    block.invoke(client)
    try {
        // Suspends until the first purchase update; the connection stays open meanwhile so the
        // update can be delivered.
        listener.await()
    } finally {
        client.endConnection()
    }
}
