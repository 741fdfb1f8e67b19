/*
 * Acknowledges a purchase through the billing client as a suspend call. The token is read from the
 * purchase's original JSON and put into acknowledge params. The coroutine then suspends until the
 * forwarding listener resumes it, and a Unit success is returned afterwards.
 */
package app.billing

import billing.PurchaseWrapper
import billing.SuccessResult
import billing2.BillingResultForwarder
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import org.json.JSONObject
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun BillingClient.consumePurchase(purchase: PurchaseWrapper): SuccessResult {
    val client = this
    val json = JSONObject(purchase.purchase.originalJson)
    // Prefers the "token" field and falls back to "purchaseToken" when "token" is absent.
    val purchaseToken = json.optString("token", json.optString("purchaseToken"))
    if (purchaseToken == null) {
        throw IllegalArgumentException("Purchase token must be set")
    }
    val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()
    // Suspends until the listener resumes it; the client reports every failure to the listener.
    suspendCancellableCoroutine { continuation ->
        val listener = BillingResultForwarder(continuation)
        client.acknowledgePurchase(params, listener)
    }
    return SuccessResult(Unit)
}
