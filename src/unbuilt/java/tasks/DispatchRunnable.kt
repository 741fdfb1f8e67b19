package tasks

import app.ads2.AdDisplayHelper
import app.ads2.AppUtils
import ads.AdCache
import ads.AdConfigHolder
import app.ads.FullScreenShowCallback
import app.ads.SplashOpenAdLoadCallback
import analytics.EventAction
import analytics.EventCollector
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.view.Surface
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.internal.ads.jd_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.l_2
import com.google.firebase.perf.metrics.AppStartTrace
import com.mirator.galnorio.ui.splash.SplashFragment
import common.IntentHandler
import common.Logging
import components.DeferredProvider
import components.ProviderSet
import executors.TaskFuture
import executors.ThreadConfig
import app.ui.ViewAdapter
import inject.ProviderHandler
import inject.ValueProvider
import perfconfig.PerfSettingsStore
import perflog.MetricTransport
import perflog.PendingEvent
import player.PlayerListener
import proto.Metric
import proto.MetricBuilder
import proto.ProcessState
import reporting.ReportSender
import runtime.TransportImpl
import runtime.TransportService
import splash.SplashCallback
import transport.Priority
import video.SurfaceTextureHolder
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch

/**
 * One Runnable serves many small jobs. kind picks the branch, and target and payload are cast to
 * the types that branch expects, so a mismatched pair fails with ClassCastException only when run.
 */
class DispatchRunnable(
    val target: Any?,
    val kind: Int,
    val payload: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            6 -> {
                val callable = target as Callable<*>
                val task = payload as ViewAdapter
                try {
                    // A thrown Exception fails the future instead of escaping run(). Only
                    // Exception is caught, so an Error still propagates.
                    val result = callable.call()
                    (task.future as TaskFuture<Any?>).set(result)
                } catch (e: Exception) {
                    (task.future as TaskFuture<Any?>).setException(e)
                }
            }

            8 -> {
                val receiver = target as IntentHandler
                val intent = payload as Intent
                receiver.handle(intent)
            }

            7 -> {
                val sender = target as ReportSender
                val latch = payload as CountDownLatch
                try {
                    val transport = sender.transport
                    val priority = Priority.HIGHEST
                    // Any other transport is only logged at WARN and nothing is uploaded.
                    if (transport is TransportImpl) {
                        val context = transport.transportContext.withPriority(priority)
                        TransportService.getInstance().uploader.upload(context, 1)
                    } else {
                        val tag = Logging.tag("ForcedSender")
                        if (Log.isLoggable(tag, Log.WARN)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport))
                        }
                    }
                } catch (e: Exception) {
                    // failures are ignored; the latch is released either way
                }
                // This sits outside the try, so a waiting thread is released whether the upload
                // succeeded, failed or was skipped.
                latch.countDown()
            }

            5 -> {
                val executor = target as ThreadConfig
                val command = payload as Runnable
                // Priority and policy are set on the current thread and are not restored
                // afterwards, so they remain for whatever this thread runs next.
                Process.setThreadPriority(executor.priority)
                val policy = executor.threadPolicy
                // A null policy leaves the thread's current StrictMode policy as it was.
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                command.run()
            }

            0 -> {
                val holder = target as ListenerHolder
                val error = payload as Exception
                val collector = (holder.listener as PlayerListener).player.analytics as EventCollector
                val eventInfo = collector.currentEventInfo()
                collector.sendEvent(eventInfo, 1030, EventAction(eventInfo, error, 0))
            }

            12 -> {
                val tracer = target as MetricTransport
                val action = payload as PendingEvent
                tracer.log(action.event, action.state)
            }

            1 -> {
                val view = target as SurfaceTextureHolder
                val newSurface = payload as SurfaceTexture

                // The old texture and surface are kept so they can be released only after every
                // player has switched to the new surface.
                val oldSurface2 = view.surfaceTexture
                val oldSurface = view.surface
                val newSurface2 = Surface(newSurface)
                view.surfaceTexture = newSurface
                view.surface = newSurface2
                // CopyOnWriteArrayList iterates a snapshot, so listeners added or removed during
                // the loop do not disturb it.
                for (callback in view.listeners as CopyOnWriteArrayList<PlayerListener>) {
                    callback.player.setVideoSurface(newSurface2)
                }
                oldSurface2?.release()
                oldSurface?.release()
            }

            2 -> {
                val pub = target as DeferredProvider
                val result = payload as ValueProvider

                // The first call moves delegate off EMPTY, so any second call throws here.
                if (pub.delegate !== DeferredProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val ref: ProviderHandler?
                synchronized(pub) {
                    ref = pub.handler
                    pub.handler = null
                    pub.delegate = result
                }
                // A handler must be registered by now; if it is null this throws
                // NullPointerException.
                ref!!.handle(result)
            }

            3 -> {
                val pub = target as ProviderSet
                val result = payload as ValueProvider

                synchronized(pub) {
                    // While values is null, providers are queued unresolved. Once values exists,
                    // each provider is resolved at once with get() inside the lock.
                    if (pub.values == null) {
                        pub.pendingProviders.add(result)
                    } else {
                        pub.values.add(result.get())
                    }
                }
            }

            10 -> {
                val view = target as PerfSettingsStore
                val context = payload as Context?
                if (view.preferences == null && context != null) {
                    view.preferences =
                        context.getSharedPreferences(
                            "FirebasePerfSharedPrefs",
                            Context.MODE_PRIVATE
                        )
                }
            }

            9 -> {
                val callback = target as l_2
                val task = payload as TaskCompletionSource<Any?>

                // A failure from a() becomes the task's exception, so waiters on the task see it
                // instead of run() throwing.
                try {
                    task.setResult(callback.a())
                } catch (e: Exception) {
                    task.setException(e)
                }
            }

            11 -> {
                val ctx = target as AppStartTrace
                val act = payload as MetricBuilder
                val metric = act.k() as Metric
                ctx.c.c(metric, ProcessState.FOREGROUND_BACKGROUND)
            }

            13 -> {
                val context = target as FragmentActivity
                val callback = payload as SplashFragment
                val cb = SplashCallback(callback, 0)
                // Each branch that does not start a load reports false through cb straight away.
                if (!AppUtils.isNetworkAvailable(context)) {
                    Log.d("AdMobKey", "loadSplashAds: no inter net "); cb.invoke(false); return
                }
                val config = AdConfigHolder.config
                // The checks run in order (AdMob splash switch, AdMob enabled, premium, canLoadAd)
                // and the first match wins.
                when {

                    !config.useAdMobSplash -> {
                        when {
                            config.useAlternateSplash -> AdDisplayHelper.loadAlternateSplash(context, cb)
                            else -> cb(false)
                        }
                    }

                    !config.isAdMobEnabled -> {
                        Log.d("AdMobKey", "loadSplashAds:admob off ha"); cb.invoke(false)
                    }

                    config.isPremium -> {
                        Log.d("AdMobKey", "loadSplashAds: user premium ha"); cb.invoke(false)
                    }

                    AppUtils.canLoadAd(context) -> {
                        // The dialog stays up while loading; the default kind dismisses it before
                        // showing.
                        AdDisplayHelper.showLoadingDialog(context)
                        jd_2.a(
                            context,
                            AdConfigHolder.config.splashAdUnitId,
                            AdCache.request,
                            SplashOpenAdLoadCallback(context, cb))
                    }

                    else -> cb(false)
                }
            }

            else -> {
                // Every kind not listed above ends up here, so an unknown kind fails on these
                // casts.
                val appOpenAd = target as jd_2
                val activity = payload as Activity
                AdDisplayHelper.dismissLoadingDialog()
                val showCallback = FullScreenShowCallback(activity, 0)
                // The callback is attached before the call below, so anything reported during that
                // call reaches it.
                appOpenAd.b.b = showCallback
                appOpenAd.c(activity)
            }
        }
    }
}
