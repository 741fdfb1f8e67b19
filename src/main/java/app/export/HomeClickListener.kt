/*
 * Routes home-screen clicks to a fragment operation, chosen by the integer action given at
 * construction, so one listener class serves many buttons. Cases 1 to 3 read a per-tool first-time
 * preference. While that preference is true, they show a tutorial overlay with a looping bundled
 * video and wire its dim layer and close button to ViewClickListener. Otherwise they start the
 * tool's mode change through adapter.launch on the fragment's lifecycleScope. Case 0 decides
 * whether to show the rating dialog, and cases 0 and the fallback log to AnalyticsEvents.
 */
package app.export

import ai.prinolix.photoeditor.home.HomeFragment
import android.net.Uri
import android.view.HapticFeedbackConstants
import android.view.View
import app.dispatch.AnalyticsEvents
import app.rating2.RatingDialog
import app.remover.model.ToolMode
import com.mirator.galnorio.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

/**
 * Holds no state beyond the fragment and the action code, so each button needs its own instance
 * built with its code.
 */
class HomeClickListener(private val fragment: HomeFragment, private val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {

            0 -> with(fragment) {
                // HomeFragmentAction code 4 is invoked as a function and is the step that follows
                // the rating decision; it goes both to the close callback and to
                // HomeRatingCallback.
                val dialogDismissListener = HomeFragmentAction(this, 4)
                when {
                    // When isRatingSessionOnce is false, no rating dialog is considered and the
                    // follow-up runs at once.
                    preferenceManager.isRatingSessionOnce().not() -> {
                        dialogDismissListener()
                    }

                    preferenceManager.isRatingDue() -> {
                        // HomeRatingCallback is created before the dialog exists, so the dialog
                        // reference is assigned to it in also, right after construction and before
                        // show.
                        val onRated = HomeRatingCallback(this, dialogDismissListener)
                        RatingDialog(
                            requireContext(),
                            { dialogDismissListener(); AnalyticsEvents.logEvent("Close", 18, analytics) },
                            onRated
                        ).also { onRated.dialog = it }.show()
                        // The should_show_rating_in_session_once flag is cleared only on the
                        // branch that showed the dialog; apply writes it asynchronously.
                        preferenceManager.preferences.edit().putBoolean("should_show_rating_in_session_once", false).apply()
                    }

                    else -> dialogDismissListener()
                }
                // Logged on every path of case 0, including the ones where no dialog appears.
                AnalyticsEvents.logEvent("opened", 7, analytics)
            }

            1 -> with(fragment) {
                // A missing key reads as true, so the tutorial shows until something else writes
                // text_first_time; it is not written here.
                if (preferenceManager.preferences.getBoolean("text_first_time", true)) {
                    val onClickListener = HomeFragmentAction(this, 0)

                    binding?.run {
                        // Show the dialog.
                        dialogText.root.visibility = View.VISIBLE
                        dim.visibility = View.VISIBLE
                        // Builds an android.resource URI from the package name and a numeric
                        // resource id, which is the form VideoView accepts for media bundled in
                        // the app.
                        val videoUrl =
                            "android.resource://" + activity?.packageName + "/2131951671"

                        // Load the local video file into the VideoView.
                        with(dialogText) {
                            // bringToFront makes the dialog draw above the dim layer and the other
                            // siblings.
                            root.bringToFront()
                            ivTitle.text = resources.getText(R.string.text)
                            ivVideo.setVideoURI(Uri.parse(videoUrl))
                            ivVideo.setMediaController(null)
                            ivVideo.start()
                            ivVideo.setOnPreparedListener(LoopingMediaListener(2))
                            tvDescription.text = resources.getText(R.string.text_title)
                        }

                        // Attach an event.
                        dim.setOnClickListener(
                            ViewClickListener(
                                onClickListener,
                                this,
                                4
                            )
                        )
                        // The dim layer (code 4) and the close button (code 5) both run
                        // HomeFragmentAction code 0 and then only hide dim.
                        dialogText.ivClose.setOnClickListener(
                            ViewClickListener(
                                onClickListener,
                                this,
                                5
                            )
                        )
                    }
                } else {
                    // Later taps skip the tutorial: the continuation object, cast to a suspend
                    // lambda, is invoked inside the coroutine that adapter.launch starts.
                    adapter.launch(lifecycleScope) {
                        (SetTextModeRetryContinuation(this@with, null) as suspend () -> Unit)()
                    }
                }
            }

            // Follows the same pattern as case 1 for the auto tool, keyed by auto_first_time, with
            // HomeFragmentAction code 1 and ViewClickListener codes 2 for dim and 3 for close.
            2 -> with(fragment) {
                if (preferenceManager.preferences.getBoolean("auto_first_time", true)) {
                    val dialogDismissListener = HomeFragmentAction(
                        this, 1
                    )
                    binding?.run {
                        dim.visibility = View.VISIBLE

                        val videoUrl =
                            "android.resource://" + activity?.packageName + "/2131951619"
                        with(dialogAuto) {
                            root.visibility = View.VISIBLE
                            root.bringToFront()
                            ivTitle.text = resources.getText(R.string.auto)
                            // Load the local video file into the VideoView.
                            tvDescription.text = resources.getText(R.string.auto_title)
                            ivVideo.setVideoURI(Uri.parse(videoUrl))
                            ivVideo.setMediaController(null)
                            ivVideo.start()
                            ivVideo.setOnPreparedListener(LoopingMediaListener(1))
                        }
                        dim.setOnClickListener(
                            ViewClickListener(
                                dialogDismissListener,
                                this,
                                2
                            )
                        )
                        dialogAuto.ivClose.setOnClickListener(
                            ViewClickListener(
                                dialogDismissListener,
                                this,
                                3
                            )
                        )
                    }
                } else {
                    adapter.launch(lifecycleScope) {
                        (SetAutoModeContinuation(this@with, null) as suspend () -> Unit)()
                    }
                }
            }

            3 -> with(fragment) {
                if (preferenceManager.preferences.getBoolean("clone_first_time", true)) {
                    val onClickListener = HomeFragmentAction(this, 2)
                    // The clone tutorial runs on a CoroutineScope created here on
                    // Dispatchers.Main, not on the fragment's lifecycleScope.
                    CoroutineScope(Dispatchers.Main).launch {
                        showCloneVideoCoroutine(this@with, onClickListener)
                    }
                } else {
                    adapter.launch(lifecycleScope) {
                        (SetCloneModeContinuation(this@with, null) as suspend () -> Unit)()
                    }
                }
            }

            // Remove mode has no first-time check and always switches directly.
            4 -> with(fragment) {
                adapter.launch(lifecycleScope) {
                    (SetRemoveModeContinuation(this@with, null) as suspend () -> Unit)()
                }
            }

            5 -> fragment.run {
                loadImage("remover_fragment")
            }

            // Sets ToolMode.LINES straight on homeViewModel, with no continuation class.
            6 -> with(fragment) {
                adapter.launch(lifecycleScope) { homeViewModel.setToolMode(ToolMode.LINES) }
            }

            7 -> fragment.run {
                binding?.let {
                    it.glView?.resetView()
                }
                // Inside run, view still names the clicked onClick parameter, because a local name
                // wins over the fragment's view property, so the haptic plays on the tapped view.
                view?.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            }

            else -> with(fragment) {
                // Any code outside 0 to 7 shows the warning dialog and logs opened with 4.
                adapter.launch(lifecycleScope) {
                    (ShowWarningDialogContinuation(this@with, null) as suspend () -> Unit)()
                }
                AnalyticsEvents.logEvent("opened", 4, analytics)
            }
        }
    }
}
