/*
 * Each instance reacts to clicks according to the integer event it was built with, so every button
 * needs its own listener. A click picks one branch, which shows a dialog, launches a state block
 * on the fragment's stateHolder, or calls a fragment method directly. Some branches also record an
 * analytics event after their action. The listener keeps no state of its own beyond the fragment
 * and the event code.
 */
package app.remove

import ai.prinolix.photoeditor.remove.ui.RemoveFragment
import android.view.View
import androidx.lifecycle.q1_2
import app.ads.AdState2
import app.editor.task.IndexedFunction
import app.rating2.RatingDialog
import app.textart.TextToArtDialog
import app.dispatch.ActionTask
import app.dispatch.AnalyticsEvents
import yp.c0_2

/**
 * Click listener for the remove screen's buttons; [event] selects the action.
 */
class RemoveClickListener(
    @JvmField val fragment: RemoveFragment,
    @JvmField val event: Int

) : View.OnClickListener {
    override fun onClick(view: View) {
        when (event) {
            // Event 0 opens the text-to-art dialog in the child fragment manager, with a callback
            // built with code 25.
            0 -> {
                val initialType = RemoveFragment.INITIAL_TYPE
                val callback = RemoveFragmentCallback(fragment, 25)
                TextToArtDialog(callback).show(
                    fragment.childFragmentManager,
                    "TextToArtDialog"
                )
            }
            1 -> {
                val initialType = RemoveFragment.INITIAL_TYPE
                // Launches OpenStateBlock through stateHolder and then records "opened" with code
                // 4; the tracking call does not wait for the block to finish.
                fragment.stateHolder.launch(
                    c0_2.b(fragment),
                    OpenStateBlock(fragment, null)
                )
                AnalyticsEvents.track("opened", 4, fragment.analytics)
            }
            2 -> {
                val initialType = RemoveFragment.INITIAL_TYPE
                val activity = fragment.activity
                // With no attached activity, the branch falls back to showing the removing state
                // on the fragment. Both paths then record "Clicked" with code 6.
                if (activity != null) {
                    val interstitialShowing = AdState2.interstitialShowing
                    q1_2.n(activity, RemoveFragmentCallback(fragment, 24))
                } else {
                    fragment.showRemovingState()
                }

                AnalyticsEvents.track("Clicked", 6, fragment.analytics)
            }
            3 -> {
                val initialType = RemoveFragment.INITIAL_TYPE
                val action = IndexedFunction.INSTANCE
                // The rating dialog shows only when both preference checks pass. In every other
                // case, the shared IndexedFunction action runs at once.
                if (fragment.preferenceManager.isRatingSessionOnce()) {
                    if (fragment.preferenceManager.isRatingDue()) {
                        RatingDialog(
                            fragment.requireContext(),
                            ActionTask(action, 4, fragment),
                            RatingCallback(fragment)
                        ).show()
                        c0_2.h(
                            "should_show_rating_in_session_once",
                            false,
                            fragment.preferenceManager.preferences
                        )
                    } else {
                        action.invoke()
                    }
                } else {
                    action.invoke()
                }
                AnalyticsEvents.track("opened", 7, fragment.analytics)
            }
            4 -> {
                val initialType = RemoveFragment.INITIAL_TYPE
                // When binding or glView is null, the reset is skipped, but the haptic feedback
                // still runs.
                fragment.binding?.glView?.resetView()
                view.performHapticFeedback(16)
            }
            5 -> {
                val initialType = RemoveFragment.INITIAL_TYPE
                fragment.processImage("remover_fragment")
            }
            6 -> {
                val initialType = RemoveFragment.INITIAL_TYPE
                // The discard dialog receives an action built with code 4.
                fragment.showDiscardDialog(RemoveFragmentAction(fragment, 4))
            }
            7 -> {
                val initialType = RemoveFragment.INITIAL_TYPE
                fragment.stateHolder.launch(
                    c0_2.b(fragment),
                    ResetStateBlock(fragment, null)
                )
            }
            else -> {
                // Any event value outside 0 to 7 reaches this branch and launches ApplyStateBlock.
                val initialType = RemoveFragment.INITIAL_TYPE
                fragment.stateHolder.launch(
                    c0_2.b(fragment),
                    ApplyStateBlock(fragment, null)
                )
            }
        }
    }
}
