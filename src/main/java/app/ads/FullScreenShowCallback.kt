/*
 * Handles full-screen events for app open ads. Showing puts a background dialog over the activity
 * and sets AdState2.requestCount to 1. Dismissal removes the dialog, empties AdState.splashOpenAd
 * for variant 0 or AdState.openAd for any other variant, and clears openAdLoading. A failed show
 * only removes the dialog and logs.
 */
package app.ads

import android.app.Activity
import android.util.Log
import app.ads2.AdDisplayHelper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class FullScreenShowCallback(private val activity: Activity, private val variant: Int) :
    FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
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
     * On a failed show both ad slots and openAdLoading keep their values, unlike on dismissal.
     */
    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
        val message = p0.message
        if (variant == 0) {
            AdDisplayHelper.dismissAdBackgroundDialog()
            Log.d("AdMobKey", "onAdFailedToShowFullScreenContent: $message")
        } else {
            AdDisplayHelper.dismissAdBackgroundDialog()
            Log.d("AdMobKey", "onAdFailedToShowFullScreenContent: $message")
        }
    }

    override fun onAdImpression() {}

    override fun onAdShowedFullScreenContent() {
        if (variant == 0) {
            AdState2.requestCount = 1
            AdDisplayHelper.showAdBackgroundDialog(activity)
        } else {
            AdState2.requestCount = 1
            AdDisplayHelper.showAdBackgroundDialog(activity)
        }
    }
}
