/*
 * Serves as a callback for two dialog results, with the mode set by the constructor. In rating
 * mode the app is always marked rated. A top rating opens the store page and is tracked, while a
 * lower one shows a thank-you toast and runs the done action. Every rating is logged.
 */
package app.remove

import ai.prinolix.photoeditor.remove.ui.RemoveFragment
import app.analytics.AppEvent
import app.dispatch.AnalyticsEvents
import app.editor.task.IndexedFunction
import app.imageutils.ToastUtils
import app.util3.AndroidUtils

// kind 0 handles a confirmation result, any other kind handles a star rating
class RatingCallback private constructor(
    private val kind: Int,
    private val fragment: RemoveFragment,
    private val onDone: () -> Unit
) : (Any?) -> Unit {

    /**
     * The rating mode's done action is always IndexedFunction.afterRating.
     */
    constructor(fragment: RemoveFragment) : this(1, fragment, IndexedFunction.afterRating)

    constructor(onDone: () -> Unit, fragment: RemoveFragment) : this(0, fragment, onDone)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The cast throws if p1 is null or not a Boolean.
                val shouldRate = p1 as Boolean
                if (shouldRate) onDone()
            }
            else -> {
                val rating = (p1 as Number).toFloat()
                // Only 5 or above takes this branch, so 4.5 falls through to the toast, and this
                // branch never calls onDone.
                if (rating >= 5f) {
                    fragment.preferenceManager.markRated()
                    // The flag is set before the store page opens.
                    fragment.removeViewModel.openedMarket = true
                    AndroidUtils.openMarketPage(fragment.requireContext())
                    AnalyticsEvents.track("opened", 19, fragment.analytics)
                } else {
                    fragment.preferenceManager.markRated()
                    ToastUtils.showToast(fragment, "Thank you for your feedback")
                    onDone()
                }
                fragment.analytics.logEvent(AppEvent(rating))
            }
        }
    }
}
