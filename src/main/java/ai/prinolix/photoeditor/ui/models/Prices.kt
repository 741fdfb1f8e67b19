/*
 * Groups the weekly, yearly and lifetime product details shown together.
 */
package ai.prinolix.photoeditor.ui.models

import billing.SkuDetailsWrapper as VyroSkuDetails

data class Prices (
    val weeklyPrice: VyroSkuDetails,
    val yearlyPrice: VyroSkuDetails,
    val lifetimePrice: VyroSkuDetails
)
