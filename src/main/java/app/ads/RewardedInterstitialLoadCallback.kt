/*
 * Loads and then shows a rewarded interstitial ad. A failed load removes the loading dialog and
 * reports false at once. A loaded ad is stored in AdState.rewardedInterstitialAd, the dialog is
 * removed, and the stored ad is shown with FullScreenAdCallback variant 2 and RewardListener
 * variant 0.
 */
package app.ads

import android.app.Activity
import android.util.Log
import app.ads2.AdDisplayHelper
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

class RewardedInterstitialLoadCallback(
    private val activity: Activity,
    private val callback: (Boolean) -> Unit
) : RewardedInterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        // REWARDED INTER AD FAIL TO LOAD
        AdDisplayHelper.dismissAdLoadingDialog() // REMOVE LOADING DIALOG
        callback.invoke(false) // SEND AD FAIL
        Log.d("AdMobKey", "onAdFailedToLoad: rewarded inter ad fail ${adError.message} ")
    }

    override fun onAdLoaded(p0: RewardedInterstitialAd) {
        val rewardedInterstitialAd = p0
        Log.d("AdMobKey", "onAdLoaded: rewarded inter ad loaded")
        AdState.rewardedInterstitialAd = rewardedInterstitialAd

        AdDisplayHelper.dismissAdLoadingDialog()

        val loadedAd = AdState.rewardedInterstitialAd
        if (loadedAd != null) {
            // Variant 2 reports only failures to show. The callback therefore hears true only
            // through the reward listener, and a user who closes the ad without earning the reward
            // gets no call at all.
            val dismissCallback = FullScreenAdCallback(callback, 2)
            loadedAd.fullScreenContentCallback = dismissCallback

            val rewardListener =
                RewardListener(
                    adEvent = callback,
                    activity = activity,
                    variant = 0
                )

            loadedAd.show(activity, rewardListener)
        } else {
            callback.invoke(false)
        }
    }
}
