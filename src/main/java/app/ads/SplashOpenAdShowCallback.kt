/*
 * Reacts to the splash app-open ad's full-screen events. On show it raises the shared interstitial
 * flag and a background dialog. On dismiss or a failure to show, it closes the loading and
 * background dialogs, drops the cached ad and hands control back through the callback.
 */
package app.ads

import android.app.Activity
import android.util.Log
import app.ads2.AdDisplayHelper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Show callback of the splash app-open ad: the splash carries on (callback) once the ad closes or
 * fails to show.
 */
class SplashOpenAdShowCallback(
    private val callback: (Boolean) -> Unit,
    private val activity: Activity
) : FullScreenContentCallback() {

    override fun onAdClicked() {
        AdState2.adClicked = true
    }

    override fun onAdDismissedFullScreenContent() {
        AdDisplayHelper.dismissAdBackgroundDialog()
        AdDisplayHelper.dismissAdLoadingDialog()
        AdState.splashOpenAd = null
        AdState2.interstitialShowing = false
        // true tells the splash the ad ran to its end; the failure path passes false.
        callback.invoke(true)
    }

    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
        Log.d("AdMobKey", "onAdFailedToShowFullScreenContent: splash open ad ${p0.message}")
        AdDisplayHelper.dismissAdBackgroundDialog()
        AdDisplayHelper.dismissAdLoadingDialog()
        AdState.splashOpenAd = null
        callback.invoke(false)
    }

    override fun onAdShowedFullScreenContent() {
        AdState2.interstitialShowing = true
        AdDisplayHelper.showAdBackgroundDialog(activity)
    }
}
