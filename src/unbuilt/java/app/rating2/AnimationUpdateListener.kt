package app.rating2

import android.animation.ValueAnimator
import androidx.drawerlayout.widget.DrawerLayout
import app.ui.binding.RatingBase
import colors.ColorUtils
import drawables.FadeDrawable
import drawer.Constants
import fade.FadeTarget
import icons.AnimatedIcon
import icons.IconState
import logging.HealthLog
import metrics.HealthSampler
import motion.Interpolator
import views.AnimatedView

class AnimationUpdateListener(
    private val target: Any,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    /**
     * kind chooses both the cast and the update, so a target of the wrong type for its kind throws
     * ClassCastException.
     */
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (kind) {
            0 -> {
                (target as RatingBase).ratingBar.rating =
                    (valueAnimator.animatedValue as Int).toFloat()
            }

            1 -> {
                val icon = target as AnimatedIcon
                // A null iconState counts as AUTOMATIC.
                if ((icon.iconState ?: IconState.AUTOMATIC) == IconState.ENABLED) {
                    icon.invalidateSelf()
                } else {
                    icon.layer?.setProgress(icon.progressAnimator.currentProgress())
                }
            }

            2 -> com.applovin.exoplayer2.ui.b_2.a(
                target as com.applovin.exoplayer2.ui.b_2,
                valueAnimator
            )

            3 -> {
                val sampler = target as HealthSampler
                try {
                    val now = System.currentTimeMillis()
                    val histogram = sampler.fpsHistogram
                    if (sampler.resetPending) {
                        // start a fresh histogram
                        for (index in 0 until 121) {
                            histogram[index] = 0L
                        }
                        sampler.lastFrameTime = now
                        sampler.resetPending = false
                        // The reset frame only sets the time base. No sample is taken from it.
                        return
                    }
                    // Elapsed time is at least 1 ms, so the division never sees zero. For example,
                    // 16 ms gives round(62.5) = 63 fps.
                    val elapsed = Math.max(now - sampler.lastFrameTime, 1L)
                    if (sampler.samplingEnabled) {
                        val fps = Math.max(Math.min(Math.round(1000.0 / elapsed), 120L), 0L).toInt()
                        // once a second, count the average fps of the last second
                        if (now - sampler.lastBucketTime >= 1000L) {
                            sampler.lastBucketTime = now
                            // This is an integer average. For example, 3600 fps summed over 60
                            // frames gives bucket 60. With no frames counted, the bucket is 1.
                            val bucket = Math.max(sampler.fpsSum, 1) / Math.max(sampler.frameCount, 1)
                            sampler.frameCount = 0
                            sampler.fpsSum = 0
                            histogram[bucket] += 1L
                        }
                        // The current frame is added after the bucket is closed, so it counts
                        // toward the next second.
                        sampler.fpsSum += fps
                        sampler.frameCount++
                        if (sampler.reportingEnabled.get() && now - sampler.lastReportTime >= 5000L) {
                            sampler.lastReportTime = now
                        }
                    }
                    sampler.lastFrameTime = now
                } catch (e: Exception) {
                    HealthLog.log("Failed to sample health metrics: " + e.message)
                } catch (t: Throwable) {
                    HealthLog.log("Failed to sample health metrics: " + t.message)
                }
            }

            4 -> {
                val view = target as AnimatedView
                // This cast is nullable, so a null animated value passes through.
                view.animationValue = valueAnimator.animatedValue as Float?
                view.invalidate(view.dirtyBounds)
            }

            5 -> {
                val drawable = target as FadeDrawable
                val value = valueAnimator.animatedValue as Float
                // The fraction 0..1 is mapped to alpha 0..255. For example, 0.5 gives 127.
                drawable.fadeDrawable.setAlpha((255.0f * value).toInt())
                drawable.fadeProgress = value
            }

            6 -> {
                val layout = target as DrawerLayout
                layout.setScrimColor(
                    ColorUtils.withAlpha(
                        -1728053248,
                        Interpolator.lerp(valueAnimator.animatedFraction, Constants.scrimAlpha, 0)
                    )
                )
            }

            else -> {
                val value = valueAnimator.animatedValue as Float
                (target as FadeTarget).iconView.alpha = value
            }
        }
    }
}
