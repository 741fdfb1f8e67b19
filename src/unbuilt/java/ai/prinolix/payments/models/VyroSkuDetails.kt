/*
 * Wraps a billing-library SkuDetails and re-exposes its product fields as read-only properties,
 * while the wrapped object itself stays internal to the module. Most properties read through to
 * SkuDetails on every access. Equality, hashing and string form all come from the wrapped object,
 * so two wrappers are equal exactly when their SkuDetails are equal.
 */
package ai.prinolix.payments.models

import com.android.billingclient.api.SkuDetails

/** Exposes only the required properties of [SkuDetails]. **/
data class VyroSkuDetails(
    internal val skuDetails: SkuDetails
) {
    /**
     * Unlike the others, iconUrl is copied once at construction instead of being read through on
     * each access.
     */
    val iconUrl = skuDetails.iconUrl
    val description get() = skuDetails.description
    val freeTrialPeriod get() = skuDetails.freeTrialPeriod
    val introductoryPrice get() = skuDetails.introductoryPrice
    val introductoryPriceAmountMicros get() = skuDetails.introductoryPriceAmountMicros
    val introductoryPriceCycles get() = skuDetails.introductoryPriceCycles
    val introductoryPricePeriod get() = skuDetails.introductoryPricePeriod
    val originalJson get() = skuDetails.originalJson
    val originalPrice get() = skuDetails.originalPrice
    val originalPriceAmountMicros get() = skuDetails.originalPriceAmountMicros
    val price get() = skuDetails.price
    val priceAmountMicros get() = skuDetails.priceAmountMicros
    val priceCurrencyCode get() = skuDetails.priceCurrencyCode
    val sku get() = skuDetails.sku
    val subscriptionPeriod get() = skuDetails.subscriptionPeriod
    val title get() = skuDetails.title
    val type get() = skuDetails.type

    override fun equals(other: Any?) = other is VyroSkuDetails && skuDetails == other.skuDetails
    override fun hashCode() = skuDetails.hashCode()
    override fun toString() = skuDetails.toString()
}
