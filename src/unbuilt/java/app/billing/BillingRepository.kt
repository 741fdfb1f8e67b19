package app.billing

import android.app.Activity
import app.analytics2.ServiceProvider
import app.billing2.BillingException
import app.removal.CoroutineLauncher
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
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.ads.hh_2
import com.google.android.gms.internal.measurement.a5
import g9.e_2
import g9.h_2
import g9.i_2
import g9.v_2
import app.bridge.f_2
import yp.m0_2

/**
 * Each call builds a new client from clientFactory and runs one unit of work on it; only
 * BillingException becomes an ErrorResult, and other exceptions reach the caller.
 */
internal class BillingRepository(builder: ServiceProvider) {

    private val clientFactory: () -> e_2 = builder

    suspend fun connectAndRun(purchase: PurchaseWrapper): PurchaseResult {
        return try {
            val work = ConsumePurchaseCoroutine(purchase, null)
            BillingClientHelpers.withConnection(clientFactory(), work)
        } catch (e: BillingException) {
            ErrorResult(e.code, e.message)
        }
    }

    suspend fun consumePurchase(params: ConsumeParams): PurchaseResult {
        return try {
            val work = QueryProductPurchases(params, null)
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
            // Every id becomes its own "subs" product entry, in list order; an empty productIds
            // list gives an empty product list.
            val products = productIds.map { id ->
                val product = hh_2()
                product.c = id
                product.d = "subs"
                product.b()
            }
            val paramsBuilder = f_2()
            paramsBuilder.s(products)
            val params = v_2(paramsBuilder)
            // productId is passed on to the work along with the query built from productIds.
            val work = FindProductCoroutine(params, productId, null)
            BillingClientHelpers.withConnection(clientFactory(), work)
        } catch (e: BillingException) {
            ErrorResult(e.code, e.message)
        }
    }

    suspend fun queryProducts(productIds: List<String>, productType: ConsumeParams): PurchaseResult {
        return try {
            val products = productIds.map { id ->
                val product = hh_2()
                product.c = id
                // The type string is whatever productType.toString() returns, so that text must
                // match the product type the query expects.
                product.d = productType.toString()
                product.b()
            }
            val paramsBuilder = f_2()
            paramsBuilder.s(products)
            val params = v_2(paramsBuilder)
            val work = ListProductsCoroutine(params, null)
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
            // With useOffer, this is the first offer's token, or an empty string when there are no
            // offers; without it, always an empty string.
            val offerToken = if (useOffer) {
                skuWrapper.skuDetails.h?.firstOrNull()?.b.orEmpty()
            } else {
                ""
            }

            val paramsBuilder = a5()
            val productDetails = skuWrapper.skuDetails
            paramsBuilder.c = productDetails
            // A one-time offer token is taken first and then replaced by the chosen offer token
            val oneTimeOffer = productDetails.a()
            if (oneTimeOffer != null) {
                val oneTimeOfferToken = oneTimeOffer.c
                if (oneTimeOfferToken != null) {
                    paramsBuilder.d = oneTimeOfferToken
                }
            }
            paramsBuilder.d = offerToken

            // NullPointerException is not a BillingException, so this failure is not turned into
            // an ErrorResult and reaches the caller.
            if (paramsBuilder.c == null) {
                throw NullPointerException("ProductDetails is required for constructing ProductDetailsParams.")
            }
            val productParams = listOf(i_2(paramsBuilder))
            val flowParamsBuilder = h_2()
            flowParamsBuilder.f = ArrayList(productParams)
            val flowParams = flowParamsBuilder.d()

            val work = PurchaseFlowContinuation(activity, flowParams, null)
            val deferredPurchases: List<Purchase> = CoroutineLauncher.runOn(
                m0_2.b,
                DeferredListCoroutine(clientFactory(), work, null),
            )

            // Only the first purchase whose a() contains this product id is returned; other
            // purchases are ignored, and an empty list gives the error below.
            val purchase = deferredPurchases.firstOrNull {
                it.a().contains(skuWrapper.getProductId())
            }

            if (purchase != null) {
                SuccessResult(PurchaseWrapper(purchase))
            } else {
                // The exception is built only to supply a code and message; it is never thrown, so
                // the result is always ERROR with "No such purchase".
                val error = BillingException(BillingErrorCode.ERROR, "No such purchase")
                ErrorResult(error.code, error.message)
            }
        } catch (e: BillingException) {
            ErrorResult(e.code, e.message)
        }
    }
}
