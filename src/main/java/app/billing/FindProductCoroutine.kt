package app.billing

import billing.SkuDetailsWrapper
import billing.SuccessResult
import billing2.queryProductDetails
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams

/**
 * The first product whose productId equals productId wins; no match gives SuccessResult(null).
 */
suspend fun BillingClient.findProduct(productList: QueryProductDetailsParams, productId: String): SuccessResult {
    val product = queryProductDetails(productList).firstOrNull { it.productId == productId }
    return if(product != null) SuccessResult(SkuDetailsWrapper(product)) else SuccessResult(null)
}
