/*
 * Reports whether the yearly subscription has a purchasable offer. It returns true only when the
 * query succeeds and the first offer has a non-null token, and false on any error result.
 */
package app.discount.timer

import app.billing.BillingRepository
import billing.ConsumeParams
import billing.ErrorResult
import billing.SkuDetailsWrapper
import billing.SuccessResult

internal class YearlySubscriptionCheck(val client: BillingRepository) : suspend () -> Boolean {

    override suspend fun invoke(): Boolean {
        val yearlyRes = client.querySubscriptions(
            listOf("yearly_subscription_b"),
            ConsumeParams.SUBS, "yearly_subscription_b")

        return when (yearlyRes) {
            is SuccessResult  -> (yearlyRes.data as SkuDetailsWrapper?)?.skuDetails?.subscriptionOfferDetails?.firstOrNull()?.offerToken != null
            is ErrorResult -> false
        }
    }
}
