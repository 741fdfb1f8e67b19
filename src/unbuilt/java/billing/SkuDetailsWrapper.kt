package billing

import sku.SkuInfo
import sku.SkuPricing

/**
 * Wrapper for SKU details
 */
class SkuDetailsWrapper(val skuDetails: SkuInfo) {
    fun getPricing(): SkuPricing = skuDetails.pricing()
    fun getProductId(): String = skuDetails.productId
    /**
     * Equality and hash both delegate to the wrapped SkuInfo, not to the wrapper.
     */
    override fun equals(other: Any?): Boolean = skuDetails == other
    override fun hashCode(): Int = skuDetails.hashCode()
    override fun toString(): String = skuDetails.toString()
}
