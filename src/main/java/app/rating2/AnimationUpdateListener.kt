/*
 * Drives a rating bar from a running animator: for kind 0, each frame's Int value becomes the
 * bar's rating.
 */
package app.rating2

import android.animation.ValueAnimator
import app.ui.binding.RatingBase

class AnimationUpdateListener(
    private val target: Any,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (kind) {
            // Any other kind does nothing on each frame.
            0 -> {
                (target as RatingBase).ratingBar.rating =
                    (valueAnimator.animatedValue as Int).toFloat()
            }
        }
    }
}
