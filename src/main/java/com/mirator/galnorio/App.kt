/*
 * The application class wires up start-up work and foreground ad handling. onCreate registers the
 * class for both per-activity callbacks and process lifecycle events, starts a retried background
 * initialization, initializes the ads SDK, clears a preference flag and builds the analytics
 * dispatcher when its context and queue exist. The activity callbacks keep the shared
 * currentActivity current and set wasInBackground on stop. When the process resumes,
 * onMoveToForeground checks shared ad flags and passes currentActivity to loadAndShowOpenAd, which
 * shows a cached open ad, replays the splash ad after a delay, or requests a new one. The lateinit
 * fields must be set before onCreate reads them, or Kotlin throws.
 */
package com.mirator.galnorio

import ai.prinolix.editor.feature.FeatureActivity
import app.ads.AdState
import app.ads.AdState2
import app.ads.OpenAdLoadCallback
import app.analytics2.PurchaseEventTracker
import android.app.Activity
import android.app.Application
import android.content.ContextWrapper
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.cipher.CipherInitializer
import com.google.android.gms.ads.appopen.AppOpenAd
import app.di.BaseApplication
import app.dialog.discard.DiscardEditDialog
import app.ads2.AdDisplayHelper
import app.ads2.AppUtils
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.google.android.gms.ads.MobileAds
import app.prefs.FirstDenyPrefs
import sdk.EventDispatcher
import app.compat.CompatHelper.putPreference
import tasks.DispatchRunnable
import app.tracking2.BackgroundTask
import app.tracking2.ClientHandle
import app.tracking2.CommonUtils
import app.tracking2.ErrorReporter

class App : BaseApplication(), LifecycleObserver,
    Application.ActivityLifecycleCallbacks {

    /**
     * Process-wide state read and written from the callbacks below and from other classes through
     * the companion.
     */
    companion object {
        @JvmStatic
        lateinit var currentActivity: ContextWrapper
        var wasInBackground = false
        /**
         * While true, onMoveToForeground returns before any open-ad check runs.
         */
        var isOpenAdBlocked = false
    }

    lateinit var serviceRegistry: CipherInitializer
    lateinit var coroutineScope: CoroutineScope
    lateinit var homePreferences: FirstDenyPrefs
    lateinit var singularAnalytics: PurchaseEventTracker

    override fun onCreate() {
        super.onCreate()
        // Assigning the Application first means currentActivity already holds a value before any
        // activity callback arrives.
        currentActivity = this
        registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // Running on Dispatchers.Default keeps the retried initialization, with its three
        // attempts, off the main thread that onCreate runs on.
        coroutineScope.launch(Dispatchers.Default) {
            serviceRegistry.initWithRetry(3)
        }

        MobileAds.initialize(this)

        // Reset the IAP flag on app start
        putPreference("is_iap_shown", false, homePreferences.preferences)

        // Initialize the analytics SDK once both context and config are available
        val context = singularAnalytics.context
        if (context != null) {
            val config = singularAnalytics.queue
            if (config != null) {
                try {
                    // This records whether a dispatcher instance already existed before it is
                    // replaced on the next line.
                    EventDispatcher.wasInitialized = EventDispatcher.instance != null
                    // create runs before appContext and reporterSetting are assigned, so if it
                    // throws, those two fields keep their earlier values, which the error reporter
                    // lookup below then uses.
                    EventDispatcher.instance = ClientHandle.create(context, config)
                    EventDispatcher.appContext = context.applicationContext
                    EventDispatcher.reporterSetting = config.reporterSetting
                } catch (e: IOException) {
                    CommonUtils.logException(e)
                    // Clearing the instance means an IOException leaves no dispatcher handle
                    // behind.
                    EventDispatcher.instance = null
                } catch (e: RuntimeException) {
                    try {
                        val reporter = ErrorReporter.getInstance(
                            EventDispatcher.appContext,
                            EventDispatcher.reporterSetting
                        )
                        val handler = reporter.handler
                        if (handler != null) {
                            val task = BackgroundTask(reporter, 3, e)
                            // Passing null removes every pending callback and message on that
                            // handler, so this task is the only work this path leaves queued.
                            handler.removeCallbacksAndMessages(null)
                            handler.post(task)
                        }
                    } catch (ignored: RuntimeException) {
                        // Failures while reporting the error are ignored
                    }
                    CommonUtils.logException(e)
                }
            }
        }
    }

    /**
     * The process lifecycle sends ON_RESUME once when the app as a whole comes to the foreground,
     * not for each activity that resumes.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onMoveToForeground() {

        Log.d(
            "AppClasss",
            "onMoveToForeground: " + AdState2.adClicked + "  :: " + AdState2.interstitialShowing
        )
        // Show the ad (if available) when the app moves to foreground.
        if (isOpenAdBlocked)
            return
        // For example, after the user leaves and returns with no dialog confirmed, no ad clicked
        // and no storage permission pending, all four conditions hold and an open ad is attempted.
        if (wasInBackground
            && !DiscardEditDialog.confirmed
            && !AdState2.adClicked
            && !FeatureActivity.storagePermissionPending
        ) {
            loadAndShowOpenAd(currentActivity as Activity)
        }
    }

    private fun loadAndShowOpenAd(activity: Activity) {

        // The checks run in order and each one returns early. A cached ad is shown before the id
        // is checked, so a blank id still allows a cached ad to display.
        if (!AppUtils.hasInternet(activity)) {
            Log.d("AdMobKey", "loadAndShowOpenAd: no internet")
            return
        }

        if (!AdState2.tracker.isOpenAdEnabled) {
            Log.d("AdMobKey", "loadAndShowOpenAd: open ad off ha")
            return
        }
        if (AdState2.interstitialShowing) {
            Log.d("AdMobKey", "loadAndShowOpenAd: another ad is showing")
            return
        }

        if (AdState2.tracker.inApp) {
            Log.d("AdMobKey", "loadAndShowOpenAd: pro user")
            return
        }

        if (AdState.openAd != null) {
            AdDisplayHelper.showOpenAd(activity)
            Log.d("AdMobKey", "loadAndShowOpenAd: no need to load opoen ad")
            return
        }
        if (AdState2.tracker.openAdId.isEmpty() || AdState2.tracker.openAdId.isBlank()
        ) {
            Log.d("AdMobKey", "loadAndShowOpenAd: id null ha")
            return
        }
        // openAdLoading is set before the loading dialog and the request, so a second resume
        // during the load does not start another one.
        if (!AdState.openAdLoading && AppUtils.hasNetwork(activity)) {
            AdState.openAdLoading = true
            AdDisplayHelper.showAdLoadingDialog(activity)
            val splashOpenAd = AdState.splashOpenAd
            if (splashOpenAd != null) {
                // An existing splash ad is posted to the main looper after 1500 ms instead of
                // being loaded again.
                Handler(Looper.getMainLooper()).postDelayed(
                    DispatchRunnable(
                        splashOpenAd,
                        14,
                        activity
                    ), 1500
                )
            } else {
                AppOpenAd.load(
                    activity, AdState2.tracker.openAdId,
                    AdState.adRequest,
                    OpenAdLoadCallback(activity)
                )
            }
        }
    }

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?
    ) {
        currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
        // Every callback keeps currentActivity pointing at the latest activity, including stopped
        // ones; a destroyed one is dropped in favour of the Application.
        currentActivity = activity
        // Every stop sets this, including a stop caused by moving from one activity to another.
        wasInBackground = true
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The reference comparison resets the field only when the destroyed activity is the one
        // stored, so destroying an older activity leaves a newer one in place.
        if (currentActivity === activity) {
            currentActivity = this
        }
    }

    override fun onActivityPaused(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        bundle: Bundle
    ) {
        currentActivity = activity
    }
}
