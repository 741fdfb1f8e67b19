/*
 * Turns the client's callback-based purchases query into a suspend function and maps its outcome
 * to a PurchaseResult. The callback packs its result and list into a PurchasesResult and completes
 * a CompletableDeferred, which is then awaited. An OK result gives the purchases as
 * PurchaseWrappers; any other gives an ErrorResult with the code and message that BillingException
 * derives.
 */
package app.billing

import app.billing2.BillingException
import billing.ErrorResult
import billing.PurchaseResult
import billing.PurchaseWrapper
import billing.SkuType
import billing.SuccessResult
import billing2.isOk
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CompletableDeferred

/** A purchases query's result and purchases, as the billing-ktx PurchasesResult holds them. */
class PurchasesResult(val a: BillingResult, val b: List<Purchase>)

suspend fun BillingClient.queryProductPurchases(productType: SkuType): PurchaseResult = run {
    val client = this
    val params = QueryPurchasesParams.newBuilder().setProductType(productType.toString()).build()
    val deferred = CompletableDeferred<PurchasesResult>()
    // The client reports every failure to the listener with an empty list.
    client.queryPurchasesAsync(params) { result, purchases -> deferred.complete(PurchasesResult(result, purchases)) }
    /**
     * Suspends until the callback completes the deferred; a repeated callback would be ignored,
     * because complete succeeds only once.
     */
    val purchasesResult = deferred.await()
    if (isOk(purchasesResult.a)) {
        SuccessResult(purchasesResult.b.map { PurchaseWrapper(it) })
    } else {
        val error = BillingException(purchasesResult.a)
        ErrorResult(error.code, error.errorMessage)
    }
}
