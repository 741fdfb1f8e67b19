package iap

import ai.prinolix.photoeditor.utils.TrialParser
import billing.SkuDetailsWrapper
import java.util.Currency
import java.util.Locale

/**
 * The products the premium screens sell, each with its Play product id.
 */
enum class IapProduct(val productId: String) {
    WEEKLY_NEW_KEY("weekly_subscription_b"),
    YEARLY_NEW_KEY("yearly_subscription_b"),
    LIFE_TIME_NEW_KEY("product_lifetime_b");

    companion object {
        @JvmField
        val bySku: Map<String, IapProduct> = entries.associateBy { it.productId }

        /** The product with this product id, or null for an id the screens do not sell. */
        @JvmStatic
        fun getProductForSku(sku: String): IapProduct? = bySku[sku]

        /**
         * Days of the billing period of the first pricing phase of the first offer, as text (the
         * trial offer comes first when the product has one); null when there is none.
         */
        @JvmStatic
        fun getTrialDays(productDetails: SkuDetailsWrapper?, trialParser: TrialParser): String? {
            val billingPeriod = productDetails?.skuDetails?.subscriptionOfferDetails
                ?.firstOrNull()
                ?.pricingPhases?.pricingPhaseList
                ?.firstOrNull()
                ?.billingPeriod
            return trialParser.parseTrialPeriod(billingPeriod)?.toString()
        }

        /**
         * The product's price with its currency symbol, e.g. "$ 29.99": the one-time price for the
         * lifetime product; for the yearly plan the base plan's price, which follows the trial
         * offer when the first offer carries an offer id; otherwise the first offer's first phase.
         */
        @JvmStatic
        fun formattedPrice(skuDetails: SkuDetailsWrapper): String {
            val details = skuDetails.skuDetails
            val offers = details.subscriptionOfferDetails
            val isLifetime = skuDetails.productId == LIFE_TIME_NEW_KEY.productId
            val currencyCode = if (isLifetime) {
                skuDetails.pricing?.priceCurrencyCode
            } else {
                offers?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.priceCurrencyCode
            }
            // Throws when currencyCode is null or not an ISO 4217 code.
            val symbol = Currency.getInstance(currencyCode).getSymbol(Locale.getDefault())
            val offerIndex = if (offers?.firstOrNull()?.offerId != null) 1 else 0
            val micros: Long? = when {
                isLifetime -> skuDetails.pricing?.priceAmountMicros
                skuDetails.productId == YEARLY_NEW_KEY.productId ->
                    offers?.getOrNull(offerIndex)?.pricingPhases?.pricingPhaseList?.getOrNull(0)?.priceAmountMicros
                else -> offers?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.priceAmountMicros
            }
            // Prices arrive in micros, e.g. 4990000 becomes 4.99.
            val price = micros?.let { it.toDouble() / 1_000_000 }
            return "$symbol $price"
        }
    }
}
