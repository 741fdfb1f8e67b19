/*
 * One click listener class serves several ObjectFragment buttons, choosing its action from the
 * type fixed at construction. Actions open premium or retry offline, finish with or without
 * approval, reset the view, show an info dialog, prompt for a rating before finishing, or launch
 * removal or restore coroutines through the fragment's job launcher on its lifecycle scope.
 */
package app.editor.task

import ai.prinolix.photoeditor.`object`.ui.ObjectFragment
import android.view.View
import app.imageutils.showToastNoInternet
import app.rating2.RatingDialog
import com.mirator.galnorio.R
import core.logEvent
import app.info.InfoDialog
import androidx.lifecycle.lifecycleScope
import app.ads2.AppUtils
import app.export.HomeRatingCallback

class ObjectFragmentClickListener(
    @JvmField val activity: ObjectFragment,
    @JvmField val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // Without a network the toast's action retries the request through runAction
                // instead of opening premium.
                if (AppUtils.isNetworkAvailable(activity.requireContext())) {
                    activity.feedbackState.value.openPremium("object_remover")
                }
                else activity.requireContext().showToastNoInternet { activity.runAction {
                    activity.retryRequest()
                } }.show()
            }
            // Finishing waits for requestApproval to call back, unlike type 2, which finishes at
            // once and logs a click event.
            1 -> activity.runAction {
                activity.requestApproval { activity.finishEditing() }
            }
            2 -> {activity.finishEditing(); "Clicked".logEvent(6, activity.eventParams())}
            // view!! requires onClick to receive the clicked view; a null view makes this case
            // throw.
            3 -> view!!.run {
                activity.binding?.glView?.resetView()
                // HapticFeedbackConstants.CONFIRM
                performHapticFeedback(16)
            }
            4 -> {
                // Builds an android.resource URI from the host package name and the bundled
                // drawable's resource id.
                val previewUri = "android.resource://${activity.activity?.packageName}/${R.drawable.demo_predict}"
                val title = activity.resources.getString(R.string.auto_title)
                InfoDialog(previewUri, title) {}.show(activity.childFragmentManager, "TextToArtDialog")
            }
            5 -> {
                val action = { activity.finishEditing() }
                // The session's one rating prompt, answered as on the hub (closing or a low rating
                // finishes); the event is logged whether or not the dialog shows.
                val prefs = activity.preferenceManager
                if (prefs.isRatingSessionOnce() && prefs.isRatingDue()) {
                    val onRated = HomeRatingCallback(activity, prefs, activity.feedbackState.value, activity.analytics, action)
                    RatingDialog(activity.requireContext(), { action() }, onRated).also { onRated.dialog = it }.show()
                    // Written only when the dialog is shown; apply() stores the flag
                    // asynchronously.
                    prefs.preferences.edit().putBoolean("should_show_rating_in_session_once", false).apply()
                } else {
                    action()
                }
                "opened".logEvent(7, activity.eventParams())
            }
            6 -> {
                // Launched on the fragment's lifecycle scope, so the job is cancelled when that
                // lifecycle is destroyed.
                activity.jobLauncher.launch(activity.lifecycleScope) {
                    activity.removeObjectFromTexture()
                }
            }
            else -> {
                // Any type outside 0 through 6, for example 7, restores the original.
                activity.jobLauncher.launch(activity.lifecycleScope) {
                    activity.restoreOriginal()
                }
            }
        }
    }
}
