/*
 * Runs the billing purchase path: acknowledgePurchase opens the store purchase flow through
 * BillingRepository and passes its result to handlePurchaseResult, which acts on the purchase
 * state. For a purchased item it shows a toast, calls connectAndRun, sets "sub_key" in
 * SubscriptionStore's shared preferences, and reports an AppEvent.InAppPurchase. It logs price and
 * currency to both trackers when the order id has the expected shape, then calls processPurchase
 * and restarts the app. processPurchase calls connectAndRun itself and only writes the flag and
 * events when that call succeeds.
 */
package app.purchase

import android.app.Activity
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.analytics.AppEvent
import app.analytics2.InAppPurchaseLogger
import app.analytics2.PurchaseEventTracker
import app.billing.BillingRepository
import app.billing.callback.PurchaseCallback
import app.purchases.SubscriptionStore
import billing.BillingErrorCode
import billing.ErrorResult
import billing.PurchaseResult
import billing.PurchaseState
import billing.PurchaseWrapper
import billing.SkuDetailsWrapper
import billing.SuccessResult

class PurchaseHandler(
    activity: FragmentActivity,
    val client: BillingRepository,
    val preferences: SubscriptionStore,
    val analytics: PurchaseCallback,
    val restartApplication: RestartApplication,
    val singularAnalytics: PurchaseEventTracker,
    val gameAnalytic: InAppPurchaseLogger
) {

    val activity: Activity = activity

    /**
     * True only for "GPA." followed by groups of four, four, four and five uppercase hex
     * characters joined by hyphens; lowercase hex or extra text fails, which skips price logging
     * but not the purchase itself.
     */
    private val String.isOrderIdFormatValid: Boolean
        get() {
            val regex = Regex("^GPA\\.[A-F0-9]{4}-[A-F0-9]{4}-[A-F0-9]{4}-[A-F0-9]{5}$")
            return regex.matches(this)
        }

    /**
     * Returns a currency code: for "product_lifetime_b" it comes from one-time pricing, otherwise
     * from the first pricing phase of the first subscription offer; any missing link gives null
     * and callers then skip tracking.
     */
    fun getOfferId(skuDetails: SkuDetailsWrapper) =
        if (skuDetails.productId == "product_lifetime_b") {
            skuDetails.pricing?.priceCurrencyCode
        } else {
            skuDetails.skuDetails.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
                ?.firstOrNull()?.priceCurrencyCode
        }

    fun getPrice(skuDetails: SkuDetailsWrapper): Double? {
        val hasValidPricePhase = skuDetails.skuDetails.subscriptionOfferDetails?.firstOrNull()?.offerId != null
        val price = when (skuDetails.productId) {
            "product_lifetime_b" -> {
                // Micros become units, e.g. 4_990_000 gives 4.99.
                skuDetails.pricing?.priceAmountMicros?.toDouble()?.div(1_000_000)
            }
            "yearly_subscription" -> {
                // When the first offer has an offerId, the yearly price comes from the second
                // offer (index 1), otherwise from the first; getOrNull yields null instead of
                // throwing if that offer or phase is absent.
                skuDetails.skuDetails.subscriptionOfferDetails?.getOrNull(if (hasValidPricePhase) 1 else 0)
                    ?.pricingPhases?.pricingPhaseList?.getOrNull(0)?.priceAmountMicros?.toDouble()?.div(1_000_000)
            }
            else -> {
                skuDetails.skuDetails.subscriptionOfferDetails?.firstOrNull()
                    ?.pricingPhases?.pricingPhaseList?.firstOrNull()?.priceAmountMicros?.toDouble()?.div(1_000_000)
            }
        }
        return price
    }

    suspend fun processPurchase(purchase: PurchaseWrapper, skuDetails: SkuDetailsWrapper, offerId: String) {
        // An ErrorResult ends here with a toast; nothing is stored or reported.
        when (client.connectAndRun(purchase)) {
            is ErrorResult -> {
                showToast("Purchase failed")
            }
            is SuccessResult -> {
                // Tracking needs a well-formed order id, a price and a currency code; without any
                // of them the flag and event below are still written.
                if (purchase.orderId.isOrderIdFormatValid) {
                    getPrice(skuDetails)?.let { price ->
                        getOfferId(skuDetails)?.let {
                            PurchaseEventTracker.trackPurchase(
                                it,
                                price,
                                skuDetails.skuDetails.title,
                                purchase.orderId
                            )
                            gameAnalytic.logPurchase(it, price, skuDetails.skuDetails.title, purchase.orderId)
                        }
                    }
                }

                showToast("Your purchase was successful, wait while your image is being saved")
                preferences.sharedPreferences.edit().putBoolean("sub_key", true).apply()
                analytics.onResult(AppEvent.InAppPurchase(skuDetails.productId, offerId))
            }
        }
    }

    suspend fun acknowledgePurchase(skuDetails: SkuDetailsWrapper, offerId: String, isOfferPurchase: Boolean) {
        // The cast throws ClassCastException if launchPurchaseFlow returns something other than a
        // PurchaseResult.
        val result = client.launchPurchaseFlow(
            activity,
            skuDetails,
            isOfferPurchase
        ) as PurchaseResult

        handlePurchaseResult(result, skuDetails, offerId)
    }

    fun showToast(message: String) {
        Toast.makeText(activity.applicationContext, message, Toast.LENGTH_SHORT).show()
    }

    suspend fun handlePurchaseResult(result: PurchaseResult, skuDetails: SkuDetailsWrapper, offerId: String) {
        when (result) {
            is ErrorResult -> {
                // A user cancel closes silently; any other error code shows a toast.
                if (result.code != BillingErrorCode.USER_CANCELED) {
                    showToast("Failed to proceed with purchase")
                }
            }
            is SuccessResult -> {
                // Throws if a SuccessResult carries something other than a PurchaseWrapper.
                val purchase = result.data as PurchaseWrapper
                when (purchase.purchaseState) {
                    PurchaseState.UNSPECIFIED_STATE -> {
                        showToast("Invalid purchase state")
                    }
                    PurchaseState.PURCHASED -> {
                        showToast("Your purchase was successful, wait while your image is being saved")
                        // The result of this connectAndRun is not checked; the flag below is
                        // written either way.
                        client.connectAndRun(purchase)
                        preferences.sharedPreferences.edit().putBoolean("sub_key", true).apply()

                        // Exceptions from reporting are printed and swallowed, so logging,
                        // processing and the restart still run.
                        try {
                            analytics.onResult(AppEvent.InAppPurchase(skuDetails.productId, offerId))
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }

                        if (purchase.orderId.isOrderIdFormatValid) {
                            getPrice(skuDetails)?.let { price ->
                                getOfferId(skuDetails)?.let {
                                    PurchaseEventTracker.trackPurchase(it, price, skuDetails.skuDetails.title, purchase.orderId)
                                    gameAnalytic.logPurchase(it, price, skuDetails.skuDetails.title, purchase.orderId)
                                }
                            }
                        }
                        // processPurchase calls connectAndRun again and on success repeats the
                        // logging, flag write and event; restart() runs only after it returns.
                        processPurchase(purchase, skuDetails, offerId)
                        restartApplication.restart()
                    }
                    // Pending purchases only get a toast and are not flagged; any other state does
                    // nothing.
                    PurchaseState.PENDING -> {
                        showToast("Your purchase is pending")
                    }
                    else -> {
                        // Do nothing
                    }
                }
            }
        }
    }
}
