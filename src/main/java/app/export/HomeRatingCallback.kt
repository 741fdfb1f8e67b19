package app.export

import ai.prinolix.photoeditor.home.HomeFragment
import app.analytics.AppEvent
import app.dispatch.AnalyticsEvents
import app.imageutils.ToastUtils
import app.rating2.RatingDialog
import app.util3.openMarketPage

/**
 * The hub's answer to a rating: five stars open the store listing and mark the app as rated; a
 * lower rating thanks the user and runs [onDone] (the hub's dismiss action). The dialog closes, the
 * rating is marked as shown and logged either way.
 */
class HomeRatingCallback(
    private val fragment: HomeFragment,
    private val onDone: () -> Unit
) : (Float) -> Unit {

    /** The dialog this callback answers for; set once it is built. */
    var dialog: RatingDialog? = null

    override fun invoke(rating: Float) {
        dialog?.dismiss()
        fragment.preferenceManager.setRatingShown()
        if (rating >= 5.0F) {
            fragment.sharedViewModel.isRated = true
            fragment.requireContext().openMarketPage()
            AnalyticsEvents.logEvent("opened", 19, fragment.analytics)
        } else {
            ToastUtils.showToast(fragment, "Thank you for your feedback")
            onDone()
        }
        fragment.analytics.onResult(AppEvent.RatingStar(rating))
    }
}
