/*
 * Wraps Play Billing operations as suspend calls that each return a PurchaseResult. Every public
 * method except getAllSku builds its request and hands a suspend lambda over a BillingClient,
 * together with a builder from clientFactory, to BillingClientHelpers.withConnection or
 * DeferredListCoroutine. A BillingException thrown along the way becomes an ErrorResult carrying
 * its code and message. No state is shared between calls besides the factory, so the methods can
 * run in any order. getAllSku runs two queryProducts calls one after the other and merges their
 * lists.
 */
package app.billing

import android.app.Activity
import app.analytics2.ServiceProvider
import app.billing2.BillingException
import billing.BillingErrorCode
import billing.ConsumeParams
import billing.ErrorResult
import billing.PurchaseResult
import billing.PurchaseWrapper
import billing.SkuDetailsWrapper
import billing.SubscriptionQuery
import billing.SuccessResult
import billing2.BillingClientHelpers
import billing2.DeferredListCoroutine
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BillingRepository(builder: ServiceProvider) {

    /**
     * Invokes the provider on each call and casts the result to BillingClient.Builder, so each
     * operation gets whatever builder the provider returns at that moment. A value of another type
     * fails the cast with ClassCastException, which the catch blocks below do not handle.
     */
    private val clientFactory: () -> BillingClient.Builder = { builder() as BillingClient.Builder }

    suspend fun connectAndRun(purchase: PurchaseWrapper): PurchaseResult {
        return try {
            // Runs consumePurchase on the connected client; only a BillingException is mapped to
            // an ErrorResult, and any other exception reaches the caller.
            val work: suspend (BillingClient) -> PurchaseResult = { it.consumePurchase(purchase) }
            BillingClientHelpers.withConnection(clientFactory(), work)
        } catch (e: BillingException) {
            ErrorResult(e.code, e.message)
        }
    }

    suspend fun consumePurchase(params: ConsumeParams): PurchaseResult {
        return try {
            val work: suspend (BillingClient) -> PurchaseResult = { it.queryProductPurchases(params) }
            BillingClientHelpers.withConnection(clientFactory(), work)
        } catch (e: BillingException) {
            ErrorResult(e.code, e.message)
        }
    }

    suspend fun querySubscriptions(
        productIds: List<String>,
        schedule: SubscriptionQuery,
        productId: String,
    ): PurchaseResult {
        return try {
            // One subscription Product is built per id, in the order given; "subs" is the Play
            // Billing product type for subscriptions.
            val products = productIds.map { id ->
                val product = QueryProductDetailsParams.Product.newBuilder()
                product.setProductId(id)
                product.setProductType("subs")
                product.build()
            }
            val paramsBuilder = QueryProductDetailsParams.newBuilder()
            paramsBuilder.setProductList(products)
            val params = paramsBuilder.build()
            val work: suspend (BillingClient) -> PurchaseResult = { it.findProduct(params, productId) }
            BillingClientHelpers.withConnection(clientFactory(), work)
        } catch (e: BillingException) {
            ErrorResult(e.code, e.message)
        }
    }

    suspend fun queryProducts(productIds: List<String>, productType: ConsumeParams): PurchaseResult {
        return try {
            val products = productIds.map { id ->
                val product = QueryProductDetailsParams.Product.newBuilder()
                product.setProductId(id)
                // The product type is the string form of productType, so the INAPP and SUBS values
                // passed by getAllSku reach the query as whatever toString returns for them.
                product.setProductType(productType.toString())
                product.build()
            }
            val paramsBuilder = QueryProductDetailsParams.newBuilder()
            paramsBuilder.setProductList(products)
            val params = paramsBuilder.build()
            val work: suspend (BillingClient) -> PurchaseResult = { it.listProducts(params) }
            BillingClientHelpers.withConnection(clientFactory(), work)
        } catch (e: BillingException) {
            ErrorResult(e.code, e.message)
        }
    }

    suspend fun launchPurchaseFlow(
        activity: Activity,
        skuWrapper: SkuDetailsWrapper,
        useOffer: Boolean,
    ): PurchaseResult {
        return try {
            // With useOffer set, the token of the first subscription offer is used; missing offer
            // details or an empty offer list give an empty string, as does useOffer being false.
            val offerToken = if (useOffer) {
                skuWrapper.skuDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken.orEmpty()
            } else {
                ""
            }

            val paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
            val productDetails = skuWrapper.skuDetails
            // A one-time offer token is taken first and then replaced by the chosen offer token
            paramsBuilder.setProductDetails(productDetails)
            paramsBuilder.setOfferToken(offerToken)

            // NullPointerException is not a BillingException, so a missing ProductDetails is not
            // turned into an ErrorResult and reaches the caller.
            val productParams = listOf(paramsBuilder.build())
            val flowParamsBuilder = BillingFlowParams.newBuilder()
            flowParamsBuilder.setProductDetailsParamsList(ArrayList(productParams))
            val flowParams = flowParamsBuilder.build()

            val work: suspend (BillingClient) -> Unit = { it.launchBillingFlow(activity, flowParams) }
            @Suppress("UNCHECKED_CAST")
            val deferredPurchases: List<Purchase> = withContext(Dispatchers.IO) {
                DeferredListCoroutine(clientFactory(), work).invoke(this)
            } as List<Purchase>

            // The first purchase whose products include the wanted id is chosen: with purchases
            // for [a] and [b, c] and productId c, the second one is returned.
            val purchase = deferredPurchases.firstOrNull {
                it.products.contains(skuWrapper.productId)
            }

            if (purchase != null) {
                SuccessResult(PurchaseWrapper(purchase))
            } else {
                // No matching purchase, including an empty list, is reported as an ERROR result
                // with this message rather than thrown.
                val error = BillingException(BillingErrorCode.ERROR, "No such purchase")
                ErrorResult(error.code, error.message)
            }
        } catch (e: BillingException) {
            ErrorResult(e.code, e.message)
        }
    }

    /**
     * The in-app products and the subscriptions in one list, in-app products first; an error from
     * either query is returned as it is.
     */
    suspend fun getAllSku(inApp: List<String>, subscriptions: List<String>): PurchaseResult {
        val inAppResult = queryProducts(inApp, ConsumeParams.INAPP)
        if (inAppResult !is SuccessResult) {
            return inAppResult
        }
        val subscriptionResult = queryProducts(subscriptions, ConsumeParams.SUBS)
        if (subscriptionResult !is SuccessResult) {
            return subscriptionResult
        }
        // Both data values are cast to lists and concatenated, so [x] and [y, z] give [x, y, z].
        return SuccessResult((inAppResult.data as List<*>) + (subscriptionResult.data as List<*>))
    }
}
