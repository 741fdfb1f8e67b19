/*
 * Loads and then shows a rewarded ad. On success it attaches the shared verification options,
 * stores the ad, sets FullScreenAdCallback variant 3 and shows it with a RewardListener. The
 * caller therefore gets true on reward and false on a failed show. On a failed load it clears the
 * slot, then either falls back to an interstitial when the tracker's isRewardedInterEnable flag is
 * set, or reports false.
 */
package app.ads

import androidx.fragment.app.FragmentActivity
import android.app.Activity
import android.util.Log
import app.ads2.AdDisplayHelper
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback as AdLoadCallback

class RewardedAdLoadCallback(
    activity: FragmentActivity,
    private val callback: (Boolean) -> Unit
) : AdLoadCallback() {
    private val activity: Activity = activity

    override fun onAdFailedToLoad(adError: LoadAdError) {
        AdState.rewardedAd = null
        val rewardedInterstitial  = AdState2.tracker.isRewardedInterEnable
        if (rewardedInterstitial) {
            AdDisplayHelper.dismissAdLoadingDialog()
            // The same callback goes to the fallback, so the caller's result then comes from the
            // interstitial instead.
            AdDisplayHelper.showInterstitialAd(activity, callback)
        } else {
            callback.invoke(false)
            AdDisplayHelper.dismissAdLoadingDialog()
        }

        Log.d("AdMobKey", "onAdFailedToLoad: rewarded ad fail ${adError.message}")
    }

    override fun onAdLoaded(p0: RewardedAd) {
        val rewardedAd = p0
        // The verification options go to the ad just loaded, not to the one stored before.
        rewardedAd.setServerSideVerificationOptions(AdState.adManagerRequest)
        AdState.rewardedAd = rewardedAd
        AdDisplayHelper.dismissAdLoadingDialog()


        // Variant 3 reports only failures to show, which leaves success to the RewardListener
        // passed to show.
        val dismissCallback = FullScreenAdCallback(callback, 3)
        AdState.rewardedAd?.run {
            fullScreenContentCallback = dismissCallback

            show(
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
