/*
 * Handles a dialog result for the watermark fragment, with the branch chosen by mode: mode 0
 * expects a Boolean and any other mode expects a rating number.
 */
package app.watermark.tasks

import ai.prinolix.photoeditor.watermark.ui.WatermarkFragment
import app.analytics.AppEvent
import app.app.imageutils.showToast
import market.openMarketPage
import util.logRatingEvent

class WatermarkCallback2(
    private val c: WatermarkFragment,
    private val callFun: () -> Unit,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            // A false value does nothing; true clears the session's busy flag before callFun runs.
            0 -> if (value as Boolean) {
                c.watermarkViewModel.editingSession.isBusy = false
                callFun()
            }

            else -> {
                val rating = (value as Number).toFloat()
                // A rating of 5 or more opens the market page and does not call callFun, while
                // lower ratings show a thank-you toast and continue. Both branches mark the rating
                // as shown, and the analytics log records the rating either way.
                if (rating >= 5.0f) {
                    c.preferenceManager.setRatingShown()
                    c.sharedViewModel.isReviewPanelOpen = true
                    c.requireContext().openMarketPage()
                    logRatingEvent("opened", 19, c.analytics)
                } else {
                    c.preferenceManager.setRatingShown()
                    c.showToast("Thank you for your feedback")
                    callFun()
                }
                c.analytics.log(AppEvent(rating))
            }
        }


    }
}
