/*
 * Fetches one lifetime product and two subscriptions from the billing client and posts a
 * PremiumPlansState to the view model's plans LiveData. load posts LOADING first. On a
 * SuccessResult it indexes the returned details by PremiumPlansState.productKey and builds one
 * Plan for each expected key; the yearly plan starts selected, and its explanation banner comes
 * from the view model. If any of the three plans is absent, or the call returns an ErrorResult,
 * FAILED is posted instead.
 */
package app.premium

import billing.SuccessResult
import billing.ErrorResult
import billing.SkuDetailsWrapper
import app.premium.data.PremiumPlansState
import com.mirator.galnorio.R

internal class PremiumPlansLoader(private val viewModel: PremiumViewModel) {

    suspend fun load() {
        val viewModel = viewModel

        // LOADING is posted before the billing call so observers can show progress while it runs.
        viewModel.mutablePlans.postValue(PremiumPlansState.LOADING)

        // Three ids are requested, and all three must come back for the result to be Success.
        val response = viewModel.client.getAllSku(
            listOf("product_lifetime_b"),
            listOf("weekly_subscription_b", "yearly_subscription_b"),
        )

        when (response) {
            is SuccessResult -> {

                // The element type is not checked by the cast itself; a wrong element would only
                // fail when associateBy reads it as a SkuDetailsWrapper.
                @Suppress("UNCHECKED_CAST")
                val resp = response.data as List<SkuDetailsWrapper>

                // associateBy keeps the last entry when two SKUs map to the same key.
                val productsMap = resp.associateBy { sku ->
                    PremiumPlansState.productKey(sku.productId)
                }
                // If the key is absent, weekly stays null, and that alone makes the posted state
                // FAILED.
                val weekly = productsMap[PremiumPlansState.WEEKLY_NEW_KEY]?.let {
                    PremiumPlansState.Plan(
                        R.string.weekly,
                        PremiumPlansState.formattedPrice(it),
                        PremiumPlansState.Interval(R.string.week_interval, emptyList()),
                        false,
                        null,
                        it,
                    )
                }

                val yearly = productsMap[PremiumPlansState.YEARLY_NEW_KEY]?.let {
                    val weeklySku = weekly?.skuDetails
                    val percentage: String? = if (weeklySku != null) {
                        try {
                            val yearlyPrice = it.firstPrice()
                            val weeklyPrice = weeklySku.firstPrice()
                            if (yearlyPrice != null && weeklyPrice != null) {
                                val pricePerYear = yearlyPrice.toDouble() / 1_000_000
                                val pricePerWeek = weeklyPrice.toDouble() / 1_000_000
                                (100 - (pricePerYear / 52 / pricePerWeek * 100.0)).toInt().toString()
                            } else ""
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    } else ""

                    // Only the yearly plan is created with isSelected set to true, so it is the
                    // preselected card and the one the banner is built for.
                    PremiumPlansState.Plan(
                        R.string.yearly,
                        PremiumPlansState.formattedPrice(it),
                        PremiumPlansState.Interval(R.string.year_interval, emptyList()),
                        true,
                        null,
                        it,
                    )
                }

                // The lifetime plan is built with no interval, since it is a one-time product.
                val oneTime = productsMap[PremiumPlansState.LIFE_TIME_NEW_KEY]?.let {
                    PremiumPlansState.Plan(
                        R.string.lifetime,
                        PremiumPlansState.formattedPrice(it),
                        null,
                        false,
                        null,
                        it,
                    )
                }

                // Success needs all three plans; any missing one gives FAILED, the same state an
                // ErrorResult produces.
                viewModel.mutablePlans.postValue(
                    if (
                        weekly != null && yearly != null && oneTime != null
                    ) {
                        // explanation returns null when priceDescription yields nothing for this
                        // SKU, so the banner can be null even though yearly is selected.
                        val banner = if (yearly.isSelected) viewModel.explanation(yearly.skuDetails) else null
                        PremiumPlansState.Success(
                            yearly,
                            weekly,
                            oneTime,
                            PremiumViewModel.createContinueButton(),
                            banner,
                        )
                    } else PremiumPlansState.FAILED
                )
            }
            is ErrorResult -> {
                viewModel.mutablePlans.postValue(PremiumPlansState.FAILED)
            }
        }
    }

    // Price in micros of the first pricing phase of the first subscription offer.
    private fun SkuDetailsWrapper.firstPrice(): Long? =
        details.subscriptionOfferDetails
            ?.firstOrNull()
            ?.pricingPhases
            ?.pricingPhaseList
            ?.firstOrNull()
            ?.priceAmountMicros
}
