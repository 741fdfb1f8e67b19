/*
 * A frame layout that counts down in whole seconds and then swaps the number for a close icon
 * whose click calls onClose. The total time, tick interval and starting state are read from XML
 * attributes during construction. Each time the view is attached to a window it builds a fresh
 * CountDownTimer, resuming from the previous timer's remaining time when one exists. setState then
 * either starts counting or shows the icon, and detaching cancels the timer. Timer ticks and
 * completion come back through onTimerInterval and onTimerComplete.
 */
package ai.prinolix.photoeditor.ui.custom

import ai.prinolix.photoeditor.R
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

class TimedCloseButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "TimedCloseButton"
        private const val DEFAULT_INTERVAL = 1000
        private const val DEFAULT_TIME = 2000
    }

    private val tvInterval: TextView
    private val ivClose: ImageView
    var totalTime: Long = DEFAULT_TIME.toLong()
    var interval: Long = DEFAULT_INTERVAL.toLong()
    var onClose: (() -> Unit)? = null

    private lateinit var timer: CountDownTimer
    private var state: ViewState = ViewState.Counting

    init {
        inflate(context, R.layout.timer_close_layout, this)
        tvInterval = findViewById(R.id.tvInterval)
        ivClose = findViewById(R.id.ivClose)


        context.obtainStyledAttributes(attrs, R.styleable.TimedCloseButton, 0, 0).run {
            // Times are in milliseconds; without the attributes the count runs for 2000 ms with
            // 1000 ms ticks.
            totalTime = getInteger(R.styleable.TimedCloseButton_totalTime, DEFAULT_TIME).toLong()
            interval =
                getInteger(R.styleable.TimedCloseButton_tickInterval, DEFAULT_INTERVAL).toLong()
            state = getEnum(
                this,
                R.styleable.TimedCloseButton_viewState,
                ViewState.Counting
            )
            recycle()
        }
    }

    private inline fun <reified T : Enum<T>> getEnum(
        typedArray: TypedArray,
        index: Int,
        e: T
    ): T {
        // The XML enum value is used as an index into the ViewState constants, so the attribute's
        // values must follow their declaration order; an absent attribute gives -1 and falls back
        // to the default.
        val i: Int = typedArray.getInt(index, -1)
        return if (i >= 0) enumValues<T>()[i] else e
    }

    internal fun onTimerComplete() {
        Log.d(TAG, "onTimerComplete: ")
        state = ViewState.Enabled
        setState()
    }

    internal fun onTimerInterval(remainingTime: Long) {
        // Adding 1 to the whole seconds rounds up, so 1500 ms left shows "2" and 400 ms left shows
        // "1".
        tvInterval.text = ((remainingTime / 1000) + 1).toString()
    }

    private fun setState() {
        when (state) {
            ViewState.Counting -> {
                tvInterval.visibility = View.VISIBLE
                ivClose.visibility = View.GONE
                // Integer division drops partial seconds, so 2000 ms shows "2" and 2500 ms also
                // shows "2".
                tvInterval.text = (timer.totalTime / 1000).toString()
                timer.start()
            }
            ViewState.Enabled -> {
                Log.d(TAG, "setState: Enabled")
                tvInterval.visibility = View.GONE
                ivClose.visibility = View.VISIBLE

                // Each entry into Enabled replaces the click listener; with onClose null, a click
                // only logs.
                ivClose.setOnClickListener {

                    Log.d(
                        TAG,
                        "onRootViewClicked() ${if (onClose != null) "not null" else "null"}"
                    )
                    onClose?.invoke()
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // On a later attach, a timer that was cancelled mid-count gives its remaining time as the
        // new total; 0 means it finished, so totalTime is kept and the state is already Enabled.
        if (this::timer.isInitialized) {
            if (timer.remainingInterval != 0L) {
                totalTime = timer.remainingInterval
            }
        }
        // The timer must exist before setState, because the Counting branch reads its totalTime
        // and starts it.
        timer = CountDownTimer(
            totalTime,
            interval,
            onTimerInterval = { remaining -> onTimerInterval(remaining) },
            onTimerCompleted = { onTimerComplete() }
        )

        setState()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops ticks while detached; remainingInterval keeps the last tick for the
        // next attach.
        timer.cancel()
    }

    enum class ViewState {
        Counting,
        Enabled
    }
}
