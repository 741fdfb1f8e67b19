package app.ads

import android.app.Activity
import android.util.Log
import app.ads2.AdDisplayHelper
import td.a_2
import app.support.r9_2

class FullScreenShowCallback(private val activity: Activity, private val variant: Int) :
    r9_2() {
    /**
     * Variant 0 clears the splash open ad and the others clear the resume open ad; both reset
     * openAdLoading.
     */
    override fun b() {
        if (variant == 0) {
            AdDisplayHelper.dismissAdBackgroundDialog()
            AdState.splashOpenAd = null
            AdState.openAdLoading = false
        } else {
            AdDisplayHelper.dismissAdBackgroundDialog()
            AdState.openAd = null
            AdState.openAdLoading = false
        }
    }

    /**
     * A failed show removes only the background dialog; the ad reference and openAdLoading stay as
     * they were.
     */
    override fun c(p0: a_2) {
        val message = p0.b
        if (variant == 0) {
            AdDisplayHelper.dismissAdBackgroundDialog()
            Log.d("AdMobKey", "onAdFailedToShowFullScreenContent: $message")
        } else {
            AdDisplayHelper.dismissAdBackgroundDialog()
            Log.d("AdMobKey", "onAdFailedToShowFullScreenContent: $message")
        }
    }

    override fun d() {}

    /**
     * Both variants behave identically here.
     */
    override fun e() {
        if (variant == 0) {
            AdState2.requestCount = 1
            AdDisplayHelper.showAdBackgroundDialog(activity)
        } else {
            AdState2.requestCount = 1
            AdDisplayHelper.showAdBackgroundDialog(activity)
        }
    }
}
