package app.ads

import android.app.Activity
import android.util.Log
import app.ads2.AdDisplayHelper
import com.google.android.gms.internal.ads.jd_2
import ee.b_2
import td.l_2

class OpenAdLoadCallback(private val activity: Activity) : b_2() {
    override fun a(adError: l_2) {
        // OPEN AD FAIL TO LOAD
        AdDisplayHelper.dismissAdLoadingDialog()
        // Only failure clears openAdLoading here; on success the flag is left as it is.
        AdState.openAdLoading = false
        Log.d("AdMobKey", "loadAndShowOpenAd: open ad resume fail to load ${adError.b}")
    }

    override fun b(p0: Any) {
        // OPEN AD LOADED
        AdState.openAd = p0 as jd_2
        AdDisplayHelper.dismissAdLoadingDialog()
        AdDisplayHelper.showOpenAd(activity)
        Log.d("AdMobKey", "loadAndShowOpenAd: open ad loaded success")
    }
}
