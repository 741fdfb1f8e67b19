package app.ads

import android.app.Activity
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.ads2.AdDisplayHelper
import com.google.ads.mediation.d_2
import com.google.android.gms.internal.ads.jd_2
import ee.b_2
import td.l_2

class SplashOpenAdLoadCallback(
    activity: FragmentActivity,
    private val callback: (Boolean) -> Unit
) : b_2() {
    private val activity: Activity = activity

    override fun a(p0: l_2) {
        Log.d("AdMobKey", "onAdFailedToLoad: splash open ad fail to load $p0")
        // When isSplashInterEnable is set, an interstitial replaces the failed open ad; otherwise
        // the caller gets false.
        val tracker = AdState2.tracker.isSplashInterEnable
        if (tracker) {
            AdDisplayHelper.showAppInterstitialAd(activity, callback)
        } else {
            AdDisplayHelper.dismissAdLoadingDialog()
            callback.invoke(false)
        }
    }

    override fun b(p0: Any) {
        val openAd = p0 as jd_2
        val callback = d_2(callback, activity)
        openAd.run {
            // The callback is attached before c(activity) so that no event from the show is
            // missed.
            b.b = callback
            c(activity)
        }
    }
}
