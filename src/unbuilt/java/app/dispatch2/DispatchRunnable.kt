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
import androidx.activity.m_2
import androidx.activity.p_2
import androidx.appcompat.widget.k_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.t1_2
import androidx.lifecycle.e1_2
import androidx.lifecycle.q1_2
import androidx.lifecycle.v_2
import app.capability.DrawPointAction
import app.dialog.FragmentAnimatorListener
import app.gallery.CameraCaptureCoroutine
import app.rating2.AnimationUpdateListener
import app.rating2.RatingDialog
import app.ui.binding.RatingBase
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.communicator.AppLovinCommunicatorMessage
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.facebook.GraphRequest
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.FlushReason
import com.facebook.appevents.UserDataStore
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests
import com.facebook.appevents.codeless.CodelessMatcher
import com.facebook.appevents.suggestedevents.ViewObserver
import com.facebook.bolts.CancellationTokenSource
import com.facebook.bolts.Task
import com.facebook.bolts.TaskCompletionSource
import flags.FeatureFlags
import java.io.InputStream
import kotlin.jvm.internal.Ref
import loader.BackgroundTask
import loader.TaskCache
import math.MathUtils
import recreate.ActivityRelauncher
import recreate.RecreateCallbacks
import recreate.RecreateHelper
import transform.GestureListener
import scope.ScopeProvider
import textart.TextToArtDialog

/**
 * Runs one action chosen by kind. Each kind casts target to a fixed type, so a mismatched pair
 * fails with ClassCastException only when run.
 */
class DispatchRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as FeatureActivity
                FeatureFlags.enabled
                q1_2.n(activity, SwitchFunction.forNever)
            }
            1 -> {
                val fragment = target as ExtendedGalleryFragment
                fragment.loader.launch(ScopeProvider.of(fragment), CameraCaptureCoroutine(fragment, null))
            }
            2 -> {
                val binding = target as RatingBase
                RatingDialog.items
                // For a 5-star bar the value runs 0 to 6 over 1500 ms.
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
                if (surface != null) {
                    // Multipliers never drop below 1 so the GL range is at least [-1, 1]
                    val xMultiplier =
                        if (transform.dimensions!!.xScale() <= 1.0f) 1.0f else transform.dimensions!!.xScale()
                    val yMultiplier =
                        if (transform.dimensions!!.yScale() <= 1.0f) 1.0f else transform.dimensions!!.yScale()
                    // With xScale 2.0 the x bounds are 2 and -2; with 0.5 they stay 1 and -1. minX
                    // holds the positive bound, maxX the negative one.
                    val minX = xMultiplier * 1.0f
                    val maxX = xMultiplier * -1.0f
                    val minY = yMultiplier * 1.0f
                    val maxY = -1.0f * yMultiplier
                    val point = action.point
                    val x = point.x / transform.dimensions!!.width
                    val y = point.y / transform.dimensions!!.height
                    val glX = MathUtils.mapRange(x, 0.0f, 1.0f, minX, maxX)
                    val glY = MathUtils.mapRange(y, 0.0f, 1.0f, minY, maxY)
                    Log.d(
                        "ZoomBoxTransformCommandTAG",
                        "run: glPoint : ($glX, $glY) Multiplier: ($xMultiplier, $yMultiplier)"
                    )
                    (surface as GestureListener).moveTo(glX, glY)
                }
            }
            4 -> {
                val dialog = target as TextToArtDialog
                dialog.binding!!.scrollView?.fullScroll(33)
            }
            5 -> {
                (target as VideoRecyclerView).autoPlayVideo(false)
            }
            6 -> {
                (target as ComponentActivity).invalidateMenu()
            }
            7 -> {
                val executor = target as m_2
                val pending = executor.c
                // Cleared after running, so a repeat dispatch does nothing; if run throws, c keeps
                // the runnable.
                if (pending != null) {
                    pending.run()
                    executor.c = null
                }
            }
            8 -> {
                p_2.b(target as p_2)
            }
            10 -> {
                val activity = target as Activity
                RecreateHelper.mode
                if (!activity.isFinishing) {
                    val sdk = Build.VERSION.SDK_INT
                    ActivityRelauncher.threadClass
                    // API 28 and above recreate directly; older versions try relaunch first and
                    // recreate only when it returns false.
                    val recreated = if (sdk >= 28) {
                        activity.recreate()
                        true
                    } else {
                        relaunch(activity, sdk)
                    }
                    if (!recreated) {
                        activity.recreate()
                    }
                }
            }
            11 -> {
                val view = target as View
                (view.context.getSystemService("input_method") as InputMethodManager).showSoftInput(view, 0)
            }
            12 -> {
                val seekCancelLambda = target as Ref.ObjectRef<*>
                (seekCancelLambda.element as Function0<*>?)?.invoke()
            }
            13 -> {
                t1_2.a(4, target as ArrayList<View>)
            }
            14 -> {
                Fragment.f(target as Fragment)
            }
            15 -> {
                val owner = target as e1_2
                // When c is zero, ON_PAUSE goes out before ON_STOP in the same run. ON_STOP needs
                // d, so it fires only after a pause was marked, here or earlier.
                if (owner.c == 0) {
                    owner.d = true
                    owner.h.e(v_2.ON_PAUSE)
                }
                if (owner.b == 0 && owner.d) {
                    owner.h.e(v_2.ON_STOP)
                    owner.f = true
                }
            }
            16 -> {
                val stream = target as InputStream
                TaskCache.tasks
                streams.StreamUtils.release(stream)
            }
            17 -> {
                (target as BackgroundTask).complete()
            }
            18 -> {
                AppLovinFullscreenActivity.b(target as AppLovinFullscreenActivity)
            }
            19 -> {
                com.applovin.exoplayer2.ui.b_2.b(target as com.applovin.exoplayer2.ui.b_2)
            }
            20 -> {
                MessagingServiceImpl.b(target as AppLovinCommunicatorMessage)
            }
            21 -> {
                MaxNativeAdView.c(target as MaxNativeAdView)
            }
            22 -> {
                MaxAdPlacer.b(target as MaxAdPlacer)
            }
            23 -> {
                AppEventQueue.e(target as FlushReason)
            }
            24 -> {
                UserDataStore.b(target as Bundle)
            }
            25 -> {
                AppEventsConversionsAPITransformerWebRequests.a(target as GraphRequest)
            }
            26 -> {
                CodelessMatcher.a(target as CodelessMatcher)
            }
            27 -> {
                ViewObserver.a(target as ViewObserver)
            }
            28 -> {
                CancellationTokenSource.a(target as CancellationTokenSource)
            }
            else -> {
                // Kind 9 and any kind above 28 land here, so their target must be a
                // TaskCompletionSource.
                Task.Companion.e(target as TaskCompletionSource<*>)
            }
        }
    }

    /**
     * Relaunches the activity through the reflective hooks on API 26/27, or recreates it
     * while lifecycle callbacks are registered. Returns false when the caller must fall
     * back to a plain recreate.
     */
    private fun relaunch(activity: Activity, sdk: Int): Boolean {
        // Only API 26 and 27 use the reflective relaunch method; other versions recreate with the
        // callbacks registered.
        val needsRelaunch = sdk == 26 || sdk == 27
        val relaunchMethod = ActivityRelauncher.requestRelaunchMethod
        // Bail out before registering anything if 26/27 lacks the relaunch method or neither hook
        // method exists.
        if ((needsRelaunch && relaunchMethod == null) ||
            (ActivityRelauncher.primaryHookMethod == null && ActivityRelauncher.secondaryHookMethod == null)
        ) {
            return false
        }
        return try {
            // A null token or thread returns false before any callbacks are registered, so the
            // caller's recreate runs alone.
            val token = ActivityRelauncher.tokenField.get(activity) ?: return false
            val thread = ActivityRelauncher.threadField.get(activity) ?: return false
            val application = activity.application
            val callbacks = RecreateCallbacks(activity)
            // Registered before the relaunch or recreate call so the callbacks are in place when
            // it runs.
            application.registerActivityLifecycleCallbacks(callbacks)
            val handler = ActivityRelauncher.mainHandler
            handler.post(k_2(callbacks, token, 2))
            try {
                if (sdk == 26 || sdk == 27) {
                    // Arguments must match the reflected method's parameter list in count and
                    // order; a mismatch throws and is reported as false.
                    relaunchMethod!!.invoke(thread, token, null, null, 0, false, null, null, false, false)
                } else {
                    activity.recreate()
                }
            } finally {
                // Posted from finally so this task is queued even when the call above throws.
                handler.post(k_2(application, callbacks, 3))
            }
            true
        } catch (e: Throwable) {
            false
        }
    }
}
