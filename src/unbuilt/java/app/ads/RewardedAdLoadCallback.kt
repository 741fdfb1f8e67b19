package app.ads

import androidx.fragment.app.FragmentActivity
import android.app.Activity
import android.util.Log
import app.ads2.AdDisplayHelper
import com.google.android.gms.internal.ads.qs
import ee.b_2
import td.l_2

class RewardedAdLoadCallback(
    activity: FragmentActivity,
    private val callback: (Boolean) -> Unit
) : b_2() {
    private val activity: Activity = activity

    override fun a(adError: l_2) {
        AdState.rewardedAd = null
        // When rewarded interstitials are enabled, a failure falls back to one and passes the same
        // callback on.
        val rewardedInterstitial  = AdState2.tracker.isRewardedInterEnable
        if (rewardedInterstitial) {
            AdDisplayHelper.dismissAdLoadingDialog()
            AdDisplayHelper.loadRewardedInterstitialAd(activity, callback)
        } else {
            callback.invoke(false)
            AdDisplayHelper.dismissAdLoadingDialog()
        }

        Log.d("AdMobKey", "onAdFailedToLoad: rewarded ad fail ${adError.b}")
    }

    override fun b(p0: Any) {
        val rewardedAd = p0 as qs
        AdState.rewardedAd = rewardedAd
        AdDisplayHelper.dismissAdLoadingDialog()


        // Variant 3 reports false and dismisses the loading dialog on a failed show. It is
        // attached before b() so that show events reach it.
        val dismissCallback = FullScreenAdCallback(callback, 3)
        AdState.rewardedAd?.run {
            c.b = dismissCallback

            b(
                activity,
                RewardListener(
                    adEvent = callback,
                    activity = activity,
                    variant = 1
                )
            )
        } ?: callback.invoke(false)

        Log.d("AdMobKey", "onAdLoaded: rewarded ad loaded")
    }
}
