package billing2

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams

/** True only for an OK result. */
fun isOk(result: BillingResult): Boolean = BillingClientHelpers.isOkResult(result)

/** Product details for the query, in the order the client answers them. */
suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): List<ProductDetails> =
    BillingClientHelpers.queryProductDetails(this, params)
