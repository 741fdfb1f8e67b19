/*
 * Loads and then immediately shows a resume app open ad. On success it stores the ad in
 * AdState.openAd, removes the loading dialog and calls AdDisplayHelper.showOpenAd. On failure it
 * removes the dialog and clears openAdLoading.
 */
package app.ads

import android.app.Activity
import android.util.Log
import app.ads2.AdDisplayHelper
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class OpenAdLoadCallback(private val activity: Activity) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        // OPEN AD FAIL TO LOAD
        AdDisplayHelper.dismissAdLoadingDialog()
        AdState.openAdLoading = false
        Log.d("AdMobKey", "loadAndShowOpenAd: open ad resume fail to load ${adError.message}")
    }

    override fun onAdLoaded(p0: AppOpenAd) {
        // OPEN AD LOADED
        AdState.openAd = p0
        AdDisplayHelper.dismissAdLoadingDialog()
        AdDisplayHelper.showOpenAd(activity)
        Log.d("AdMobKey", "loadAndShowOpenAd: open ad loaded success")
    }
}
