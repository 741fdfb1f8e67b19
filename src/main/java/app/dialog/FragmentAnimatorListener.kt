/*
 * Runs a per-screen action on an Animator callback, choosing the action by the `kind` number. Each
 * branch casts the stored `fragment` to one fixed type: ShareFragment, RatingBase, HomeFragment,
 * ObjectFragment, RemoveFragment or WatermarkFragment. Kinds 2, 4, 5 and any other kind hide their
 * view on end and show it on cancel. Kind 0 posts a delayed-hide event and kind 1 resets a rating
 * widget, both only on end. Kind 3 only logs, in all four callbacks.
 */
package app.dialog

import ai.prinolix.editor.share.ShareFragment
import ai.prinolix.photoeditor.home.HomeFragment
import ai.prinolix.photoeditor.lines.LinesFragment
import ai.prinolix.photoeditor.`object`.ui.ObjectFragment
import ai.prinolix.photoeditor.remove.ui.RemoveFragment
import ai.prinolix.photoeditor.watermark.ui.WatermarkFragment
import android.animation.Animator
import android.util.Log
import android.view.View
import app.flow.observer.Event
import app.parcel.ShareStatus as ShareStatuses
import app.ui.binding.RatingBase
import com.mirator.galnorio.R

/**
 * `fragment` must match the type that `kind` casts it to, or the callback throws
 * ClassCastException; kind 7 or -1, for example, reaches the else branches and needs a
 * WatermarkFragment.
 */
class FragmentAnimatorListener(private val fragment: Any, private val kind: Int): Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {
        // This `when` has no else branch, so every kind except 3 does nothing on repeat.
        when(kind){
            0 -> {}
            1 -> {}
            2 -> {}
            3 -> {
                Log.d("FragmentAnimatorListener", "Animation:")
            }
        }

    }

    override fun onAnimationEnd(animation: Animator) {
        when(kind){
            0 -> { // once the animation completes, the loading overlay is hidden after a delay
                (fragment as ShareFragment).shareViewModel.exportState.value = Event(ShareStatuses.HideDelayed)
            }
            // Kind 1 puts the rating bar back to 0 stars and the smiley back to the happy drawable
            // once the animation finishes.
            1 -> {
                (fragment as RatingBase).apply {
                    ratingBar.rating = 0F
                    smileyImageView.setImageResource(R.drawable.ic_emoji_happy)
                }
            }
            // The `?.` chain skips the change when the fragment's binding is already null.
            2 -> {
                (fragment as HomeFragment).binding?.lottieSuccess?.visibility = View.GONE
            }
            3 -> {
                Log.d("FragmentAnimatorListener", "Animation:")
            }
            4 -> {
                (fragment as ObjectFragment).binding?.loadingAnimation?.visibility = View.GONE
            }
            // Kind 5 uses RemoveFragment; every kind above 5, and every negative kind, falls
            // through to the WatermarkFragment branch.
            5 -> {
                (fragment as RemoveFragment).binding?.lottieLoading?.visibility = View.GONE
            }
            else -> {
                (fragment as WatermarkFragment).binding?.successAnimation?.visibility = View.GONE
            }
        }
    }

    override fun onAnimationCancel(animation: Animator){
        when(kind){
            0 -> {}
            1 -> {}
            // On cancel, kinds 2, 4, 5 and the else branch set their view VISIBLE, the opposite of
            // what onAnimationEnd does.
            2 -> {
                (fragment as HomeFragment).binding?.lottieSuccess?.visibility = View.VISIBLE
            }
            3 -> {
                Log.d("FragmentAnimatorListener", "Animation:")
            }
            4 -> {
                (fragment as ObjectFragment).binding?.loadingAnimation?.visibility = View.VISIBLE
            }
            5 -> {
                (fragment as RemoveFragment).binding?.lottieLoading?.visibility = View.VISIBLE
            }
            else -> {
                (fragment as WatermarkFragment).binding?.successAnimation?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * As in onAnimationRepeat, only kind 3 acts on start.
     */
    override fun onAnimationStart(animation: Animator) {
        when(kind){
            0 -> {}
            1 -> {}
            2 -> {}
            3 -> {
                Log.d("FragmentAnimatorListener", "Animation:")
            }
        }
    }
}
