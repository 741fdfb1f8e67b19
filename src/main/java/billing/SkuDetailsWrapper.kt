package billing

import com.android.billingclient.api.ProductDetails

/**
 * Wrapper for SKU details
 */
class SkuDetailsWrapper(val skuDetails: ProductDetails) {
    val pricing: ProductDetails.OneTimePurchaseOfferDetails? get() = skuDetails.oneTimePurchaseOfferDetails
    val productId: String get() = skuDetails.productId

    /** The wrapped ProductDetails, under the names the screens read it by. */
    val productDetails: ProductDetails get() = skuDetails
    val details: ProductDetails get() = skuDetails
    /**
     * Equality and hash both delegate to the wrapped SkuInfo, not to the wrapper.
     */
    override fun equals(other: Any?): Boolean = skuDetails == other
    override fun hashCode(): Int = skuDetails.hashCode()
    override fun toString(): String = skuDetails.toString()
}
