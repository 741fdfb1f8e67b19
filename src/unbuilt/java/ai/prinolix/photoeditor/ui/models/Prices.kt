package ai.prinolix.photoeditor.ui.models

import ai.prinolix.payments.models.VyroSkuDetails

/**
 * Holds the store details for the three packages that are offered together.
 */
data class Prices (
    val weeklyPrice: VyroSkuDetails,
    val yearlyPrice: VyroSkuDetails,
    val lifetimePrice: VyroSkuDetails
)
