/*
 * Holds the discount timer state that the dialog binds as its UI state.
 */
package app.discount

import app.discount.timer.DiscountTimerState

data class UIState(
    val timerState: DiscountTimerState?,
)
