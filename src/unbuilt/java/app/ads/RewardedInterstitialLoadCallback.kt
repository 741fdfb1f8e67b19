package app.ads

import android.app.Activity
import android.os.RemoteException
import android.util.Log
import app.ads2.AdDisplayHelper
import com.google.android.gms.internal.ads.ws
import df.b_2
import td.l_2

class RewardedInterstitialLoadCallback(
    private val activity: Activity,
    private val callback: (Boolean) -> Unit
) : ee.b_2() {
    override fun a(adError: l_2) {
        // REWARDED INTER AD FAIL TO LOAD
        AdDisplayHelper.dismissAdLoadingDialog() // REMOVE LOADING DIALOG
        callback.invoke(false) // SEND AD FAIL
        Log.d("AdMobKey", "onAdFailedToLoad: rewarded inter ad fail ${adError.b} ")
    }

    override fun b(p0: Any) {
        val rewardedInterstitialAd = p0 as ws
        Log.d("AdMobKey", "onAdLoaded: rewarded inter ad loaded")
        AdState.rewardedInterstitialAd = rewardedInterstitialAd

        AdDisplayHelper.dismissAdLoadingDialog()

        val loadedAd = AdState.rewardedInterstitialAd
        if (loadedAd != null) {
            // Variant 2 only clears interstitialShowing on dismissal; success comes from
            // RewardListener and failure to show from callback(false).
            val dismissCallback = FullScreenAdCallback(callback, 2)
            val contentCallback = loadedAd.c
            contentCallback.b = dismissCallback

            contentCallback.c =
                RewardListener(
                    adEvent = callback,
                    activity = activity,
                    variant = 0
                )

            // If the service is null or the remote call throws, no result is sent to callback from
            // here.
            val service = loadedAd.a
            if (service != null) {
                try {
                    service.g0(contentCallback)
                    service.b3(b_2(activity))
                } catch (e: RemoteException) {
                    xf.l_2.l("#007 Could not call remote method.", e)
                }
            }
        } else {
            // The caller gets false when the stored ad reads back null.
            callback.invoke(false)
        }
    }
}
