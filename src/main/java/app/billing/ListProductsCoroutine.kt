/*
 * Queries product details for the given params and returns all of them, each wrapped in a
 * SkuDetailsWrapper, inside one SuccessResult.
 */
package app.billing

import billing.SkuDetailsWrapper
import billing.SuccessResult
import billing2.queryProductDetails
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams

suspend fun BillingClient.listProducts(productList: QueryProductDetailsParams): SuccessResult =
    SuccessResult(queryProductDetails(productList).map(::SkuDetailsWrapper))
