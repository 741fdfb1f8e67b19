/*
 * Links store product identifiers to package constants and formats prices and discounts from
 * product details. toString gives each constant's identifier, and map reverses it through an index
 * built once. The price helpers convert micro-unit amounts to whole units after a default-locale
 * currency symbol.
 */
package ai.prinolix.photoeditor.ui.models

import ai.prinolix.payments.models.VyroSkuDetails
import ai.prinolix.photoeditor.utils.TrialParser
import android.util.Log
import java.time.format.DateTimeParseException

/**
 *  Responsible for representing a pro package, which user can opt-in for.
 *
 *  @param value Identifier for the pro package. One of following:
 *  - monthly_subscription
 *  - weekly_subscription
 *  - yearly_subscription
 *  - yearly_subscription_notrial
 *  - product_lifetime
 */
enum class PurchasePackage(private val value: String) {
    MONTHLY_KEY("monthly_subscription"),
    WEEKLY_KEY("weekly_subscription"),
    YEARLY_KEY("yearly_subscription"),
    YEARLY_NO_TRIAL_KEY("yearly_subscription_notrial"),
    LIFETIME_KEY("product_lifetime");

    override fun toString(): String {
        return this.value
    }

    companion object {
        private val keyIndex = values().associateBy(PurchasePackage::value)
        /**
         * Throws NullPointerException when sku matches none of the five identifiers.
         */
        fun map(sku: String): PurchasePackage = keyIndex[sku]!!

        fun getTrialInfo(skuDetails: VyroSkuDetails?, trialParser: TrialParser ): String? {
            // A null skuDetails hands the parser a null trial period, and a null parse result
            // gives null.
            val trialInfo = trialParser.parseTrialPeriod(skuDetails?.freeTrialPeriod)
            return trialInfo?.toString()
        }

        fun getPrice(skuDetails: VyroSkuDetails): String {
            val priceCurrencySymbol = java.util.Currency.getInstance(
                skuDetails.priceCurrencyCode
            ).getSymbol(java.util.Locale.getDefault())

            // Dividing by 1_000_000 converts micros to units, e.g. 4_000_000 becomes 4.
            return "$priceCurrencySymbol ${skuDetails.priceAmountMicros / 1_000_000}"
        }

        fun getShorterIntervalPriceFromLongerIntervalSku(skuDetails: VyroSkuDetails, shorterIntervalCountInLongerInterval: Int): String {
            val priceCurrencySymbol = java.util.Currency.getInstance(
                skuDetails.priceCurrencyCode
            ).getSymbol(java.util.Locale.getDefault())

            java.util.Currency.getAvailableCurrencies().map { it.currencyCode }.let {
                Log.d("Currency", "$it")
            }

            // Splits the longer price evenly, e.g. 52_000_000 micros over 52 gives 1.
            return "$priceCurrencySymbol ${skuDetails.priceAmountMicros / 1_000_000 / shorterIntervalCountInLongerInterval}"
        }

        fun getDiscountPercentage(longerSku: VyroSkuDetails?, shorterSku: VyroSkuDetails?, shorterIntervalCountInLongerInterval: Int): String? {

            // A missing product on either side gives an empty string rather than null.
            if (longerSku == null) {
                return ""
            }
            if (shorterSku == null) {
                return ""
            }

            // Percent saved per shorter interval, e.g. longer 52_000_000 over 52 gives 1, shorter
            // 2_000_000 gives 2, so 100 - (1.0 / 2 * 100) returns "50".
            return try {
                // (1 - (monthlyPrice / (weeklyPrice * 4))) * 100

                (100 - ((longerSku.priceAmountMicros / 1_000_000 / shorterIntervalCountInLongerInterval).toDouble() / (shorterSku.priceAmountMicros / 1_000_000) * 100)).toInt().toString()
            } catch (e: DateTimeParseException) {
                e.printStackTrace()
                null
            }
        }
    }
}
