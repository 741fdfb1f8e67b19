/*
 * Handles a value from the object screen's feedback flow, with kind choosing how it is read. Kind
 * 0 treats it as a Boolean show flag; any other kind treats it as a star rating.
 */
package app.editor.task

import ai.prinolix.photoeditor.`object`.ui.ObjectFragment
import app.analytics.AppEvent
import app.dispatch.AnalyticsEvents.track
import app.imageutils.ToastUtils
import app.util3.openMarketPage

class FeedbackHandler(private val fragment: ObjectFragment, private val onDone: () -> Unit, private val kind: Int) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                // Any value that is not a Boolean throws ClassCastException here. A value of false
                // does nothing.
                val isShow = value as Boolean
                if (isShow) {
                    fragment.getObjectViewModel().editingSession.isTouchEnabled = false
                    onDone()
                }
            }
            else -> {
                val value = (value as Number).toFloat()
                // A rating of 5.0 opens the store page and leaves onDone uncalled. A rating of 4.5
                // shows the toast and calls onDone. Both paths then report the rating.
                if (value >= 5f) {
                    fragment.preferenceManager.setRatingShown()
                    fragment.feedbackState.value.isRated = true
                    fragment.requireContext().openMarketPage()
                    track("opened", 19, fragment.eventParams())
                } else {
                    fragment.preferenceManager.setRatingShown()
                    ToastUtils.show(
                        fragment,
                        message = "Thank you for your feedback"
                    )
                    onDone()
                }
                fragment.eventParams().onResult(AppEvent.RatingStar(value))
            }
        }
    }
}
