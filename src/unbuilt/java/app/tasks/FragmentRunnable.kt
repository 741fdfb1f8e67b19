package app.tasks

import ai.prinolix.photoeditor.custom.compare.CompareContainer
import ai.prinolix.photoeditor.glengine.view.GLView
import ai.prinolix.photoeditor.home.HomeFragment
import ai.prinolix.photoeditor.`object`.ui.ObjectFragment
import ai.prinolix.photoeditor.remove.ui.RemoveFragment
import ai.prinolix.photoeditor.watermark.ui.WatermarkFragment
import android.adservices.topics.GetTopicsRequest
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MotionEvent
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import androidx.fragment.app.i2_2
import androidx.fragment.app.p_2
import androidx.fragment.app.q_2
import androidx.fragment.app.r_2
import androidx.lifecycle.m_2
import app.support.FontCallback
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.p9_2
import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.impl.sdk.NativeCrashReporter
import com.applovin.impl.sdk.i_2
import com.applovin.impl.sdk.k_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinBidTokenCollectionListener
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import java.util.Queue
import java.util.Random
import profile.AsyncHandlers
import profile.ProfileInstallTask
import queue.SerialQueue
import strictmode.PolicyViolation

/**
 * Dispatches on kind, and first and second must have the types the chosen branch casts to, or a
 * ClassCastException is thrown.
 */
class FragmentRunnable(
    private val first: Any?,
    private val kind: Int,
    private val second: Any?,
): Runnable {
    override fun run() {
        when(kind) {
            0 -> (first as CompareContainer).compareView?.setCompareSeekListener(second as CompareSeekListener)
            1 -> (first as HomeFragment).run {
                // Reads the view model and the surface width; nothing is stored
                homeViewModel
                (second as GLView).width
            }
            // Stores the current GLView width, which is 0 if the view has not been laid out yet.
            2 -> (first as ObjectFragment).run { objectViewModel.surfaceWidth = (second as GLView).width }
            3 -> (first as RemoveFragment).run {
                // Reads the view model and the surface width; nothing is stored
                editorViewModel
                (second as GLView).width
            }
            // Stores the current GLView width, which is 0 if the view has not been laid out yet.
            4 -> (first as WatermarkFragment).run { watermarkViewModel.surfaceWidth = (second as GLView).width }

            5 -> (first as SerialQueue).run {
                try {
                    (second as Runnable).run()
                } finally {
                    // Because of finally, the next task is scheduled even when this one throws, so
                    // one failing task does not stop the queue.
                    scheduleNext()
                }
            }
            6 -> (first as FontCallback).onFontRetrieved(second as Typeface)
            7 -> (first as r_2).a(second as i2_2)
            8 -> (first as p_2).run {
                val container = second as ViewGroup
                for (info in c as List<q_2>) {
                    val operation = info.a
                    val view = operation.c.view
                    // Operations whose fragment has no view are skipped.
                    if (view != null) {
                        operation.a.a(view, container)
                    }
                }
            }
            10 -> {
                val violation = second as PolicyViolation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + first as String?, violation)
                // Rethrowing after logging makes the violation fatal on this thread.
                throw violation
            }
            11 -> {
                val queue: Queue<Runnable> = (first as m_2).d
                // offer returns false when the queue is full, and check then throws
                // IllegalStateException.
                check(queue.offer(second as Runnable)) { "cannot enqueue any more runnables" }
                // a() runs only after the runnable has been queued.
                first.a()
            }
            12 -> {
                // From API 28 the handler comes from AsyncHandlers.create, while earlier versions
                // use a plain main-looper Handler.
                val handler: Handler = if (Build.VERSION.SDK_INT >= 28) {
                    AsyncHandlers.create(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // Random delay on top of a fixed 5 second offset
                val delay = Random().nextInt(Math.max(1000, 1))
                handler.postDelayed(ProfileInstallTask(second as Context, 0), (delay + 5000).toLong())
            }
            // The remaining kinds forward both arguments, which may be null, to static helpers.
            13 -> AppLovinFullscreenActivity.a(first as AppLovinFullscreenActivity?, second as Long?)
            14 -> com.applovin.impl.adview.a_2.r(first as com.applovin.impl.adview.a_2?, second as AppLovinAd?)
            15 -> com.applovin.impl.adview.a_2.n(first as com.applovin.impl.adview.a_2?, second as WebView?)
            16 -> com.applovin.impl.adview.a_2.e(first as com.applovin.impl.adview.a_2?, second as MotionEvent?)
            17 -> AppLovinAdServiceImpl.c(first as AppLovinAdServiceImpl?, second as p9_2<*, *>?)
            18 -> NativeCrashReporter.a(first as NativeCrashReporter?, second as com.applovin.impl.sdk.e_2.b_2?)
            19 -> i_2.a(first as i_2?, second as Activity?)
            20 -> i_2.d(first as i_2?, second as String?)
            21 -> com.applovin.impl.sdk.j_2.i(first as com.applovin.impl.sdk.j_2?, second as AppLovinSdkInitializationConfiguration?)
            22 -> k_2.b(first as k_2?, second as AppLovinBidTokenCollectionListener?)
            23 -> com.applovin.impl.sdk.m_2.b(first as com.applovin.impl.sdk.m_2?, second as Long?)
            24 -> com.applovin.impl.sdk.nativeAd.b_2.e(first as com.applovin.impl.sdk.nativeAd.b_2?, second as AppLovinNativeAdImpl?)
            25 -> com.applovin.impl.sdk.q_2.e(first as com.applovin.impl.sdk.q_2?, second as List<*>?)
            26 -> com.applovin.impl.sdk.q_2.c(first as com.applovin.impl.sdk.q_2?, second as String?)
            27 -> com.applovin.impl.sdk.q_2.a(first as com.applovin.impl.sdk.q_2?, second as GetTopicsRequest?)
            28 -> ImageViewUtils.c(first as ImageView?, second as Bitmap?)

            else -> AppLovinAdapterAdViewListener.a(first as AppLovinAdapterAdViewListener?, second as AppLovinAd?)
        }
    }
}
