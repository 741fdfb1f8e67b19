/*
 * UI state holding the yearly plan details and an optional explanation.
 */
package app.discount.timer

import billing.SkuDetailsWrapper
import app.galnorio.ui.ResourceText

data class Loaded(
    val yearlySkuDetails: SkuDetailsWrapper,
    val explanationText: ResourceText?,
) : DiscountTimerState()
