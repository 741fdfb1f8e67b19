package app.export

import ai.prinolix.photoeditor.home.HomeFragment
import app.analytics.AppEvent
import app.dispatch.AnalyticsEvents
import app.imageutils.ToastUtils
import app.rating2.RatingDialog
import app.util3.openMarketPage
import androidx.fragment.app.Fragment
import app.billing.callback.PurchaseCallback
import app.feedback.FeedbackState
import app.rating.RatingPreferences

/**
 * The hub's answer to a rating: five stars open the store listing and mark the app as rated; a
 * lower rating thanks the user and runs [onDone] (the hub's dismiss action). The dialog closes, the
 * rating is marked as shown and logged either way.
 */
class HomeRatingCallback(
    private val fragment: Fragment,
    private val preferenceManager: RatingPreferences,
    private val sharedViewModel: FeedbackState,
    private val analytics: PurchaseCallback,
    private val onDone: () -> Unit
) : (Float) -> Unit {

    /** The hub's form; the object tool's save passes its own fragment's parts. */
    constructor(fragment: HomeFragment, onDone: () -> Unit) :
        this(fragment, fragment.preferenceManager, fragment.sharedViewModel, fragment.analytics, onDone)

    /** The dialog this callback answers for; set once it is built. */
    var dialog: RatingDialog? = null

    override fun invoke(rating: Float) {
        dialog?.dismiss()
        preferenceManager.setRatingShown()
        if (rating >= 5.0F) {
            sharedViewModel.isRated = true
            fragment.requireContext().openMarketPage()
            AnalyticsEvents.logEvent("opened", 19, analytics)
        } else {
            ToastUtils.showToast(fragment, "Thank you for your feedback")
            onDone()
        }
        analytics.onResult(AppEvent.RatingStar(rating))
    }
}
