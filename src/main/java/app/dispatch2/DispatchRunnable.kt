/*
 * Runs one UI action picked by `kind` on a `target` that each branch casts to the type it needs.
 * The action can be opening work for an activity, a camera capture, a rating animation, moving a
 * GL gesture surface to a touched point, video playback, menu refresh, showing the keyboard, or a
 * stored cancel callback. A target of the wrong type throws ClassCastException when `run`
 * executes, not when the runnable is built. Kinds 4, 7 to 10 and any value above 12 match no
 * branch, so `run` does nothing for them.
 */
package app.dispatch2

import ai.prinolix.editor.feature.FeatureActivity
import ai.prinolix.editor.home.ui.gallery.ExtendedGalleryFragment
import ai.prinolix.tutorial.ui.VideoRecyclerView
import android.animation.ValueAnimator
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.q1_2
import app.capability.DrawPointAction
import app.dialog.FragmentAnimatorListener
import app.gallery.cameraCapture
import app.rating2.AnimationUpdateListener
import app.rating2.RatingDialog
import app.ui.binding.RatingBase
import java.io.InputStream
import kotlin.jvm.internal.Ref
import util.MathUtils
import transform.GestureListener

/**
 * `target` and `kind` must agree: each branch casts `target` without checking it first.
 */
class DispatchRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as FeatureActivity
                q1_2.n(activity) {}
            }
            1 -> {
                val fragment = target as ExtendedGalleryFragment
                cameraCapture(fragment)
            }
            2 -> {
                val binding = target as RatingBase
                RatingDialog.ratingEmojis
                // The animation runs one step past the star count, so a bar with 5 stars animates
                // integer values 0 to 6 over 1500 ms; the two listeners take the binding and apply
                // each value and the end event.
                val animator = ValueAnimator.ofInt(0, binding.ratingBar.numStars + 1)
                animator.addUpdateListener(AnimationUpdateListener(binding, 0))
                animator.addListener(FragmentAnimatorListener(binding, 1))
                animator.duration = 1500L
                animator.start()
            }
            3 -> {
                val action = target as DrawPointAction
                val transform = action.transform
                val surface = transform.surface
                // With no surface attached the touch is dropped silently, and no dimensions are
                // read.
                if (surface != null) {
                    // Multipliers never drop below 1 so the GL range is at least [-1, 1]
                    val xMultiplier =
                        if (transform.dimensions!!.xScale() <= 1.0f) 1.0f else transform.dimensions!!.xScale()
                    val yMultiplier =
                        if (transform.dimensions!!.yScale() <= 1.0f) 1.0f else transform.dimensions!!.yScale()
                    // `min` is the positive end and `max` the negative end, so the target range
                    // runs from +multiplier down to -multiplier, and the screen axes end up
                    // flipped in GL space. For example, an xScale of 2.5 gives a target range of
                    // 2.5 to -2.5.
                    val minX = xMultiplier * 1.0f
                    val maxX = xMultiplier * -1.0f
                    val minY = yMultiplier * 1.0f
                    val maxY = -1.0f * yMultiplier
                    val point = action.point
                    // The point is divided by the view size to get a fraction, normally 0 to 1.
                    // With width 1000, point.x of 250 gives 0.25. If `dimensions` is null, the
                    // `!!` throws.
                    val x = point.x / transform.dimensions!!.width
                    val y = point.y / transform.dimensions!!.height
                    // `mapRange` is given the source range 0..1 and the flipped target range from
                    // `minX` to `maxX`.
                    val glX = MathUtils.mapRange(x, 0.0f, 1.0f, minX, maxX)
                    val glY = MathUtils.mapRange(y, 0.0f, 1.0f, minY, maxY)
                    Log.d(
                        "ZoomBoxTransformCommandTAG",
                        "run: glPoint : ($glX, $glY) Multiplier: ($xMultiplier, $yMultiplier)"
                    )
                    (surface as GestureListener).moveTo(glX, glY)
                }
            }
            5 -> {
                (target as VideoRecyclerView).playVideo(false)
            }
            6 -> {
                (target as ComponentActivity).invalidateMenu()
            }
            11 -> {
                val view = target as View
                (view.context.getSystemService("input_method") as InputMethodManager).showSoftInput(view, 0)
            }
            12 -> {
                // The ref holds a nullable no-arg lambda that can be swapped or cleared; when the
                // element is null, nothing is invoked.
                val seekCancelLambda = target as Ref.ObjectRef<*>
                (seekCancelLambda.element as Function0<*>?)?.invoke()
            }
        }
    }
}
