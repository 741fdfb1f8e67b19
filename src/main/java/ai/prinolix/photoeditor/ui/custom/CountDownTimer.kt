/*
 * Wraps the platform countdown timer, forwarding each tick and the finish to callbacks and
 * recording the milliseconds left, so a caller can later build a new timer from where this one
 * stopped.
 */
package ai.prinolix.photoeditor.ui.custom

class CountDownTimer(
    val totalTime: Long,
    val interval: Long = 1000,
    private val onTimerInterval: ((Long) -> Unit)? = null,
    private val onTimerCompleted: () -> Unit
) : android.os.CountDownTimer(totalTime, interval) {

    /**
     * Starts at totalTime, takes each tick's remaining time, and becomes 0 on finish; cancel()
     * leaves it at the last tick's value.
     */
    var remainingInterval = totalTime

    override fun onFinish() {
        remainingInterval = 0
        onTimerCompleted()
    }

    override fun onTick(millisUntilFinished: Long) {
        remainingInterval = millisUntilFinished
        onTimerInterval?.invoke(millisUntilFinished)
    }
}
