/*
 * Loads and then shows the splash app open ad. A loaded ad is shown at once with a
 * SplashOpenAdShowCallback that carries the caller's callback. When loading fails, it falls back
 * to AdDisplayHelper.showAppInterstitialAd if the tracker's isSplashInterEnable flag is set.
 * Otherwise it removes the loading dialog and reports false.
 */
package app.ads

import android.app.Activity
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.ads2.AdDisplayHelper
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class SplashOpenAdLoadCallback(
    activity: FragmentActivity,
    private val callback: (Boolean) -> Unit
) : AppOpenAd.AppOpenAdLoadCallback() {
    private val activity: Activity = activity

    override fun onAdFailedToLoad(p0: LoadAdError) {
        Log.d("AdMobKey", "onAdFailedToLoad: splash open ad fail to load $p0")
        val tracker = AdState2.tracker.isSplashInterEnable
        if (tracker) {
            // This branch does not dismiss the loading dialog itself, unlike the branch that
            // reports false.
            AdDisplayHelper.showAppInterstitialAd(activity, callback)
        } else {
            AdDisplayHelper.dismissAdLoadingDialog()
            callback.invoke(false)
        }
    }

    override fun onAdLoaded(p0: AppOpenAd) {
        val openAd = p0
        // The local name shadows the constructor's callback. The constructor's callback is
        // captured inside the show callback, and the ad reports its events to that show callback.
        val callback = SplashOpenAdShowCallback(callback, activity)
        openAd.run {
            // The callback is attached before show(activity) so that no event from the show is
            // missed.
            fullScreenContentCallback = callback
            show(activity)
        }
    }
}
