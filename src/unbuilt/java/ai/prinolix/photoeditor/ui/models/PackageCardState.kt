/*
 * Holds what one package card displays, plus its selection flag and the product details behind it.
 */
package ai.prinolix.photoeditor.ui.models

import ai.prinolix.payments.models.VyroSkuDetails
import androidx.annotation.StringRes

data class PackageCardState (
    @StringRes val title: Int,
    val price: String,
    val priceInterval: ResourceText?,
    val isSelected: Boolean = false,
    val discount: ResourceText?,
    val skuDetails: VyroSkuDetails
)
