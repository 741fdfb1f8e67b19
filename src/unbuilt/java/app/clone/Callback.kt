package app.clone

import ai.prinolix.photoeditor.clone.CloneFragment
import ai.prinolix.photoeditor.custom.compare.CompareContainer
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.util.Pair
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.databinding2.CloneBinding
import app.datastore.internal.FunctionObserver
import app.tasks.CompareSliderView
import app.home.editor.ClickDispatcher
import app.tracking.n3_2
import com.applovin.sdk.AppLovinPostbackListener
import com.appsflyer.internal.AFb1vSDK
import com.appsflyer.internal.AFi1aSDK
import com.appsflyer.internal.AFi1lSDK
import com.facebook.bolts.CancellationToken
import com.facebook.bolts.Task
import com.facebook.bolts.TaskCompletionSource
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.common.collect.k0_2
import com.google.common.collect.o0_2
import com.google.firebase.perf.session.SessionManager
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor
import jr.p0_2
import org.json.JSONObject
import ub.b0_2
import ub.e0_2
import ub.i1_2
import ub.m0_2
import ub.p1_2
import app.support.s8_2
import app.support.t8_2

/**
 * Runnable that picks its work by kind; what receiver, argument and extra must hold depends on
 * kind, and a value of the wrong type throws ClassCastException at its cast. There is no branch
 * for 19, so 19 and every value outside 0 to 28 run run_29.
 */
class Callback(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?,
    @JvmField val extra: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> run_0()
            1 -> run_1()
            2 -> run_2()
            3 -> run_3()
            4 -> run_4()
            5 -> run_5()
            6 -> run_6()
            7 -> run_7()
            8 -> run_8()
            9 -> run_9()
            10 -> run_10()
            11 -> run_11()
            12 -> run_12()
            13 -> run_13()
            14 -> run_14()
            15 -> run_15()
            16 -> run_16()
            17 -> run_17()
            18 -> run_18()
            20 -> run_20()
            21 -> run_21()
            22 -> run_22()
            23 -> run_23()
            24 -> run_24()
            25 -> run_25()
            26 -> run_26()
            27 -> run_27()
            28 -> run_28()
            else -> run_29()
        }
    }

    private fun run_0() {
        val self = receiver as CloneBinding
        val bitmap = argument as Bitmap
        val fragment = extra as CloneFragment
        val w = CloneFragment.initialValue
        val width = self.canvasContainer.width
        val layout = self.canvasContainer

        val height = layout.height
        // Fit the canvas inside the container while keeping the bitmap's aspect ratio
        if (bitmap.width.toFloat() / bitmap.height >= width.toFloat() / height.toFloat()) {
            val aspect = bitmap.width * 1f / bitmap.height
            // Example: a 2000x1000 bitmap (aspect 2.0) in a 1080x1920 container (0.5625) takes the
            // full width, and the height becomes 1080 / 2.0 = 540. toInt truncates any fraction.
            val mHeight = (width.toFloat() / aspect).toInt()
            val mParams = FrameLayout.LayoutParams(width, mHeight, Gravity.CENTER)
            // The canvas view is added before setupCanvas receives the same size that was given to
            // its layout params.
            layout.addView(fragment.eventHandler, mParams)
            fragment.eventHandler!!.setupCanvas(bitmap, width, mHeight)
            fragment.primaryOffset = width
            fragment.secondaryOffset = mHeight
        } else {
            val aspect = bitmap.width * 1f / bitmap.height
            // Example: a 1000x2000 bitmap (aspect 0.5) in a 1080x1000 container (1.08) takes the
            // full height, and the width becomes 0.5 * 1000 = 500.
            val mWidth = (aspect * height).toInt()
            val mParams = FrameLayout.LayoutParams(mWidth, height, Gravity.CENTER)
            layout.addView(fragment.eventHandler, mParams)
            fragment.eventHandler!!.setupCanvas(bitmap, mWidth, height)
            fragment.primaryOffset = mWidth
            fragment.secondaryOffset = height
        }
        // The controls are raised after the canvas is added, because the later child would
        // otherwise draw over them.
        fragment.bringControlsToFront()
        // Every wiring step checks binding for null, so a missing binding skips the listeners but
        // still sets isSaving.
        if (fragment.binding != null) {
            fragment.eventHandler!!.setZoomInTouchListener(ZoomTouchListener(fragment, 0))
        }
        fragment.binding?.let { binding ->
            binding.primaryButton.setOnClickListener(CloneActionListener(fragment, binding, 0))
            binding.secondaryButton.setOnClickListener(CloneActionListener(fragment, binding, 1))
        }
        fragment.binding?.let { binding ->
            val slider = binding.slider
            slider.setLabelFormatter(vb.d_2(1))
            slider.p.add(SliderTouchListener(binding, 0))
            slider.o.add(CloneSliderListener(fragment, binding))
        }
        fragment.binding?.let { binding ->
            binding.tertiaryButton.setOnClickListener(CloneActionListener(fragment, binding, 2))
        }
        fragment.binding?.let { binding ->
            binding.leadingButton.setOnClickListener(CloneClickListener(fragment, 4))
        }
        fragment.binding?.let { binding ->
            binding.trailingButton.setOnClickListener(CloneClickListener(fragment, 3))
            binding.panelButton.setOnClickListener(ClickDispatcher(binding, 2))
        }
        fragment.binding?.let { binding ->
            val view = binding.touchOverlay
            // The overlay is raised above the newly added canvas so that its touch listener
            // receives touches first.
            view.bringToFront()
            view.setOnTouchListener(CanvasTouchListener(fragment, 0))
        }
        fragment.binding?.let { binding ->
            binding.footerButton.setOnClickListener(CloneClickListener(fragment, 5))
        }
        fragment.binding?.optionalButton?.setOnClickListener(CloneClickListener(fragment, 2))
        fragment.cloneViewModel.actionEvent.e(fragment.viewLifecycleOwner, FunctionObserver(5, CloneActionHandler(fragment, 0)))
        fragment.binding?.toggleGroup?.let { group ->
            group.d.add(ToolbarClickListener(fragment, 0))
        }
        // isSaving is set only after all listeners and observers have been wired.
        fragment.isSaving = true
    }

    private fun run_1() {
        val compareContainer = receiver as CompareContainer
        val bitmap1 = argument as Bitmap
        val bitmap2 = extra as Bitmap
        val slider = CompareContainer.initialValue
        val oldView = compareContainer.compareView
        // The old compare view is removed first, so the container never holds two of them.
        if (oldView != null) {
            compareContainer.removeView(oldView)
        }
        val context = compareContainer.context
        val createCompareSlider = CompareSliderView(context, bitmap1, bitmap2)
        // The new slider starts invisible and copies showHint and textColor from the container
        // before it is attached.
        createCompareSlider.visibility = View.INVISIBLE
        createCompareSlider.showHint = compareContainer.showHint
        createCompareSlider.textColor = compareContainer.textColor
        compareContainer.compareView = createCompareSlider
        // loadBitmap runs before the new view is added to the container.
        compareContainer.loadBitmap(bitmap1, true)
        val newView = compareContainer.compareView
        compareContainer.addView(newView!!)
    }

    private fun run_2() {
        val analytics = receiver as n3_2
        val callback = argument as s8_2
        val executor = extra as ThreadPoolExecutor
        try {
            val emojiCompatHandle = t8_2.a(analytics.b)
                ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
            val state = emojiCompatHandle.a as p6.x_2
            // The executor is stored while holding state.f.
            synchronized(state.f) {
                state.h = executor
            }
            emojiCompatHandle.a.d(p6.o_2(callback, executor))
        } catch (e: Throwable) {
            callback.a(e)
            executor.shutdown()
        }
    }

    private fun run_3() {
        val viewGroup = receiver as ViewGroup
        val view = argument as View?
        val effect = extra as androidx.fragment.app.f_2
        // The view transition is ended before the effect is passed on.
        viewGroup.endViewTransition(view)
        effect.c.a.c(effect)
    }

    private fun run_4() {
        val inInfo = receiver as androidx.fragment.app.i2_2
        val outInfo = argument as androidx.fragment.app.i2_2
        val transition = extra as androidx.fragment.app.p_2
        val inFragment = inInfo.c
        val expandedFragment = outInfo.c
        val expandedTransaction = transition.o
        val sharedElements = transition.n
        val impl = androidx.fragment.app.t1_2.a
        if (expandedTransaction) {
            expandedFragment.enterTransitionCallback
        } else {
            inFragment.enterTransitionCallback
        }
    }

    private fun run_5() {
        val impl = receiver as androidx.fragment.app.a2_2
        val fromView = argument as View?
        val epicenterRect = extra as Rect
        androidx.fragment.app.a2_2.j(epicenterRect, fromView)
    }

    private fun run_6() {
        val adView = receiver as com.applovin.impl.adview.a_2
        val firstArgument = argument as String?
        val secondArgument = extra as String?
        com.applovin.impl.adview.a_2.m(adView, firstArgument, secondArgument)
    }

    private fun run_7() {
        val postbackService = receiver as com.applovin.impl.sdk.network.b_2
        val request = argument as com.applovin.impl.sdk.network.d_2
        val appLovinPostbackListener = extra as AppLovinPostbackListener?
        com.applovin.impl.sdk.network.b_2.e(postbackService, request, appLovinPostbackListener)
    }

    private fun run_8() {
        val sdk = receiver as AFb1vSDK
        val context = argument as Context
        val intent = extra as Intent?
        AFb1vSDK.b(sdk, context, intent)
    }

    private fun run_9() {
        val sdk = receiver as AFi1aSDK
        val task = argument as AFi1lSDK
        val runnable = extra as Runnable
        AFi1aSDK.b(sdk, task, runnable)
    }

    @Suppress("UNCHECKED_CAST")
    private fun run_10() {
        val cancellationToken = receiver as CancellationToken?
        val taskCompletionSource = argument as TaskCompletionSource<Any?>
        val callable = extra as Callable<Any?>
        Task.f(cancellationToken, taskCompletionSource, callable)
    }

    private fun run_11() {
        val customTab = receiver as CustomTabLoginMethodHandler
        val request = argument as LoginClient.Request
        val bundle = extra as Bundle
        CustomTabLoginMethodHandler.a(customTab, request, bundle)
    }

    private fun run_12() {
        val nativeAppLogin = receiver as NativeAppLoginMethodHandler
        val request = argument as LoginClient.Request
        val bundle = extra as Bundle
        NativeAppLoginMethodHandler.a(nativeAppLogin, request, bundle)
    }

    private fun run_13() {
        val dispatcher = receiver as i1_2
        val periods = argument as k0_2<*>
        val readingPeriod = extra as zc.x_2?
        val queue = periods.n()
        // run_13 throws if dispatcher.c is not a vb.q_2 or its i is null, before anything is
        // written to f.
        val collector = dispatcher.c as vb.q_2
        val player = collector.i!!
        val remoteVariable = collector.f
        remoteVariable.b = o0_2.D(queue)

        // With an empty queue, e and f keep their earlier values. With a non-empty queue,
        // readingPeriod must be non-null or the !! throws after b has already been replaced.
        if (!queue.isEmpty()) {
            remoteVariable.e = queue.get(0) as zc.x_2
            remoteVariable.f = readingPeriod!!
        }
        // d is only built when it is still null; later calls reuse it and only update b, e and f.
        if (remoteVariable.d == null) {
            remoteVariable.d = vb.p_2.b(player, remoteVariable.b, remoteVariable.e, remoteVariable.a)
        }
        remoteVariable.d((player as e0_2).x())
    }

    private fun run_14() {
        val listener = receiver as ok.a_2
        val parameters = argument as Pair<*, *>
        val loadData = extra as zc.s_2
        val collector = (listener.d as p1_2).h
        val windowIndex = parameters.first as Int
        val mediaPeriodId = parameters.second as zc.x_2?
        (collector as vb.q_2).c(windowIndex, mediaPeriodId, loadData)
    }

    private fun run_15() {
        val listener = receiver as ok.a_2
        val parameters = argument as Pair<*, *>
        val exception = extra as Exception
        val collector = (listener.d as p1_2).h
        val windowIndex = parameters.first as Int
        val mediaPeriodId = parameters.second as zc.x_2?
        (collector as vb.q_2).j(windowIndex, mediaPeriodId, exception)
    }

    private fun run_16() {
        val listener = receiver as ok.a_2
        val format = argument as m0_2
        val evaluation = extra as zb.k_2?
        val renderer = listener.d as b0_2
        val collector = renderer.b.r as vb.q_2
        val eventTime = collector.L()
        // run_20 builds the same kind of event with 1017 and a last argument of 1 instead of 1009
        // and 0.
        collector.M(
            eventTime,
            1009,
            vb.d_2(
                eventTime,
                format,
                evaluation,
                0,
            ),
        )
    }

    private fun run_17() {
        val dispatcher = receiver as ac.q_2
        val eventListener = argument as ac.r_2
        val exception = extra as Exception
        eventListener.j(dispatcher.a, dispatcher.b, exception)
    }

    private fun run_18() {
        val dispatcher = receiver as h2.n_2
        val eventListener = argument as zc.b0_2
        val loadData = extra as zc.s_2
        eventListener.c(dispatcher.c, dispatcher.d as zc.x_2?, loadData)
    }

    private fun run_20() {
        val dispatcher = receiver as qd.h_2
        val format = argument as m0_2
        val evaluation = extra as zb.k_2?
        val renderer = dispatcher.b as qd.x_2

        val collector = (renderer as b0_2).b.r as vb.q_2
        val eventTime = collector.L()
        collector.M(
            eventTime,
            1017,
            vb.d_2(
                eventTime,
                format,
                evaluation,
                1,
            ),
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun run_21() {
        val callable = receiver as Callable<*>
        val executor = argument as Executor
        val taskCompletionSource = extra as com.google.android.gms.tasks.TaskCompletionSource<Any?>
        val executorService = ki.b0_2.a
        // Both a throwing call() and a result that is not a Task end up as an exception on the
        // completion source instead of escaping run.
        try {
            (callable.call() as com.google.android.gms.tasks.Task<Any?>).continueWith(executor, ki.a0_2(1, taskCompletionSource))
        } catch (e: Exception) {
            taskCompletionSource.setException(e)
        }
    }

    private fun run_22() {
        val service = receiver as com.google.firebase.messaging.g_2
        val intent = argument as Intent
        val taskCompletionSource = extra as com.google.android.gms.tasks.TaskCompletionSource<Any?>
        val serviceFlag = com.google.firebase.messaging.g_2.b
        try {
            service.handleIntent(intent)
        } finally {
            taskCompletionSource.setResult(null)
        }
    }

    private fun run_23() {
        val sessionManager = receiver as SessionManager
        val context = argument as Context
        val logRequest = extra as rj.a_2
        SessionManager.c(sessionManager, context, logRequest)
    }

    private fun run_24() {
        val transportManager = receiver as tj.f_2
        val metric = argument as vj.z_2
        val processState = extra as vj.h_2
        val builderAccess = tj.f_2.t
        val builder = vj.s_2.D()
        // run_24, run_25 and run_26 differ only in which setter takes the metric; all three send
        // through d with the same process state.
        builder.m()
        vj.s_2.z(builder.c as vj.s_2, metric)
        transportManager.d(builder, processState)
    }

    private fun run_25() {
        val transportManager = receiver as tj.f_2
        val metric = argument as vj.q_2
        val processState = extra as vj.h_2
        val builderAccess = tj.f_2.t
        val builder = vj.s_2.D()
        builder.m()
        vj.s_2.A(builder.c as vj.s_2, metric)
        transportManager.d(builder, processState)
    }

    private fun run_26() {
        val transportManager = receiver as tj.f_2
        val metric = argument as vj.n_2
        val processState = extra as vj.h_2
        val builderAccess = tj.f_2.t
        val builder = vj.s_2.D()
        builder.m()
        vj.s_2.y(builder.c as vj.s_2, metric)
        transportManager.d(builder, processState)
    }

    @Suppress("UNCHECKED_CAST")
    private fun run_27() {
        val personalization = receiver as xj.i_2
        val str = argument as String
        val configContainer = extra as yj.d_2
        val monitor = yj.h_2.e
        val containerHolder = personalization.a
        val connector = (containerHolder.c as cj.c_2).get() as bi.b_2?
        if (connector != null) {
            val metadata: JSONObject = configContainer.e
            if (metadata.length() >= 1) {
                val configValues: JSONObject = configContainer.b
                if (configValues.length() >= 1) {
                    val armMetadata = metadata.optJSONObject(str)
                    if (armMetadata != null) {
                        val str2: String = armMetadata.optString("choiceId")
                        if (!str2.isEmpty()) {
                            val map = containerHolder.d as MutableMap<Any?, Any?>
                            // Log each assignment only once per choice
                            synchronized(map) {
                                // The check and the write share one lock, so two threads with the
                                // same key and choice cannot both pass. A repeat returns from
                                // run_27 without logging.
                                if (str2 == map[str]) {
                                    return
                                }
                                map[str] = str2
                            }
                            val bundle = a1.j_2.c("arm_key", str)
                            bundle.putString("arm_value", configValues.optString(str))
                            bundle.putString("personalization_id", armMetadata.optString("personalizationId"))
                            // armIndex falls back to -1 when the metadata has no such entry.
                            bundle.putInt("arm_index", armMetadata.optInt("armIndex", -1))
                            bundle.putString("group", armMetadata.optString("group"))
                            val analyticsConnector = connector as bi.c_2
                            analyticsConnector.a(bundle, "fp", "personalization_assignment")
                            val bundle2 = Bundle()
                            // The second event carries only the choice id, with no arm details.
                            bundle2.putString("_fpid", str2)
                            analyticsConnector.a(bundle2, "fp", "_fpc")
                        }
                    }
                }
            }
        }
    }

    private fun run_28() {
        val callbackCall = receiver as jr.i_2
        val callback = argument as jr.h_2
        val response = extra as p0_2
        val call = callbackCall.c as jr.n_2
        // Cancellation is checked when the result is delivered, so a cancelled call reports
        // IOException("Canceled") through the failure path even if a response arrived.
        if (call.c.isCanceled()) {
            callback.b(call, IOException("Canceled"))
        } else {
            callback.a(call, response)
        }
    }

    private fun run_29() {
        val callbackCall = receiver as jr.i_2
        val callback = argument as jr.h_2
        val th = extra as Throwable
        callback.b(callbackCall.c as jr.n_2, th)
    }
}
