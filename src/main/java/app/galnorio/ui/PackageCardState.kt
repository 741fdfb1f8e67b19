/*
 * Immutable data for one package card: title resource, price, interval and discount texts,
 * selection, SKU details.
 */
package app.galnorio.ui

import androidx.annotation.StringRes
import billing.SkuDetailsWrapper

data class PackageCardState(
    @StringRes val title: Int,
    val price: String,
    val priceInterval: ResourceText?,
    val isSelected: Boolean,
    val discount: ResourceText?,
    val skuDetails: SkuDetailsWrapper
)
