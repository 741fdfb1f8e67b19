package app.premium

import ai.prinolix.photoeditor.utils.TrialParser
import android.content.Context
import android.content.SharedPreferences
import app.billing.BillingRepository
import billing.PurchaseState
import billing.PurchaseWrapper
import billing.SkuDetailsWrapper
import billing.SkuType
import billing.SuccessResult
import iap.IapProduct

/**
 * Decides premium status from the billing client's purchases: a purchase in the PURCHASED state of
 * any in-app product or subscription makes the user premium. The answer is kept in the
 * subscription store's "sub_key", so an expired or refunded purchase turns it off again.
 */
class PremiumStatusChecker(
    private val context: Context,
    private val trialParser: TrialParser,
    private val client: BillingRepository,
) {

    /**
     * Purchased purchases of both product types, or null when either query fails (no answer, so the
     * stored status stays as it is).
     */
    suspend fun queryActivePurchases(): List<PurchaseWrapper>? {
        val inApp = client.consumePurchase(SkuType.INAPP)
        val subs = client.consumePurchase(SkuType.SUBS)
        if (inApp !is SuccessResult || subs !is SuccessResult) {
            return null
        }
        @Suppress("UNCHECKED_CAST")
        val purchases = (inApp.data as List<PurchaseWrapper>) + (subs.data as List<PurchaseWrapper>)
        return purchases.filter { it.purchaseState == PurchaseState.PURCHASED }
    }

    /**
     * Writes "sub_key" from the live purchases and returns the status now stored. When the
     * purchases cannot be queried, the stored status is returned unchanged.
     */
    suspend fun syncSubscription(preferences: SharedPreferences): Boolean {
        val active = queryActivePurchases()
        if (active != null) {
            preferences.edit().putBoolean(SUBSCRIBED_KEY, active.isNotEmpty()).apply()
            return active.isNotEmpty()
        }
        return preferences.getBoolean(SUBSCRIBED_KEY, false)
    }

    /**
     * Free-trial days the user can still take: those of the yearly subscription's trial offer, or 0
     * when a purchase is active, no trial is offered or the product cannot be loaded.
     */
    suspend fun checkTrialEligibility(): Int {
        val active = queryActivePurchases()
        if (active == null || active.isNotEmpty()) {
            return 0
        }
        val result = client.querySubscriptions(
            listOf("yearly_subscription_b"),
            SkuType.SUBS,
            "yearly_subscription_b",
        )
        val yearly = (result as? SuccessResult)?.data as SkuDetailsWrapper? ?: return 0
        return IapProduct.getTrialDays(yearly, trialParser)?.toIntOrNull() ?: 0
    }

    companion object {
        const val SUBSCRIBED_KEY = "sub_key"
    }
}
