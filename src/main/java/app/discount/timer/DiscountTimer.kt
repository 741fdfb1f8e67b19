package app.discount.timer

import kotlinx.serialization.Serializable

/**
 * The discount offer's timing, from the DataStore key "discount_timer" or the asset
 * discount_timer.json: the offer lasts [discountInterval] minutes and starts again [dayInterval]
 * minutes after it started; [visibility] false hides it. -1 and false mark absent values.
 */
@Serializable(with = DiscountTimerSerializer::class)
data class DiscountTimer(
    val discountInterval: Int = -1,
    val dayInterval: Int = -1,
    val visibility: Boolean = false,
)
