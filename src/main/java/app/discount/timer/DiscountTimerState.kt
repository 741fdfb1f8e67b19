package app.discount.timer

/**
 * State of the discount countdown: hidden (no offer now) or running with the time left.
 */
sealed class DiscountTimerState

/** No discount is running: the offer is hidden or its window is over. */
object TimerFinished : DiscountTimerState() {
    override fun toString(): String = "TimerFinished"
}

/** A discount is running with [millisUntilFinished] milliseconds left. */
data class TimerRunning(val millisUntilFinished: Long) : DiscountTimerState()

/** The state the timer emits while no discount is shown; see TimerFinished. */
typealias DiscountTimerHidden = TimerFinished

/** The state the timer emits while a discount runs; see TimerRunning. */
typealias DiscountTimerVisible = TimerRunning
