/*
 * Builds ValueAnimators that copy each animated float onto a View's scale, translation or alpha,
 * plus a delay animator that only takes up time. It also ties cancelling an Animator to a
 * lifecycle event, optionally removing its listeners first so no end or cancel callbacks fire.
 */
package com.telriro.premiumhelper.util

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import androidx.lifecycle.Lifecycle

internal fun View.scaleAnimator(vararg values: Float): ValueAnimator =
    ValueAnimator.ofFloat(*values).apply {
        // Writes the same value to scaleX and scaleY, so the view always scales uniformly.
        addUpdateListener { valueAnimator ->
            val animatedValue = valueAnimator.animatedValue as Float
            scaleX = animatedValue
            scaleY = animatedValue
        }
    }

internal fun View.translationXAnimator(vararg values: Float): ValueAnimator =
    ValueAnimator.ofFloat(*values).apply {
        addUpdateListener { valueAnimator ->
            translationX = valueAnimator.animatedValue as Float
        }
    }

internal fun View.translationYAnimator(vararg values: Float): ValueAnimator =
    ValueAnimator.ofFloat(*values).apply {
        addUpdateListener { valueAnimator -> translationY = valueAnimator.animatedValue as Float }
    }

/**
 * Has no update listener, so only its duration of delay milliseconds matters.
 */
internal fun delayAnimator(delay: Long): ValueAnimator = ValueAnimator.ofFloat(1f).apply { duration = delay }

internal fun View.alphaAnimator(vararg values: Float): ValueAnimator =
    ValueAnimator.ofFloat(*values).apply {
        addUpdateListener { valueAnimator -> alpha = valueAnimator.animatedValue as Float }
    }

fun Animator.cancelWhenEvent(
    lifecycle: Lifecycle,
    event: Lifecycle.Event,
    withoutNotification: Boolean = false
) {

    fun Animator.cancelAnimation() {
        if (withoutNotification) {
            cancelWithoutNotification()
        } else {
            cancel()
        }
    }

    // Only ON_DESTROY, ON_STOP and ON_PAUSE schedule a cancel; any other event registers nothing.
    when (event) {
        Lifecycle.Event.ON_DESTROY -> {
            lifecycle.doOnDestroy {
                cancelAnimation()
            }
        }
        Lifecycle.Event.ON_STOP -> {
            lifecycle.doOnStop {
                cancelAnimation()
            }
        }
        Lifecycle.Event.ON_PAUSE -> {
            lifecycle.doOnPause {
                cancelAnimation()
            }
        }
        else -> {
            // ignore
        }
    }
}

/**
 * Listeners are removed before cancelling, so onAnimationCancel and onAnimationEnd reach nobody;
 * cancel runs only while the animator is running.
 */
fun Animator.cancelWithoutNotification() {
    removeAllListeners()
    if(isRunning) {
        cancel()
    }
}
