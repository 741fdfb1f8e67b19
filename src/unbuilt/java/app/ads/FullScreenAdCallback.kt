package app.ads

import android.util.Log
import app.ads2.AdDisplayHelper
import td.a_2
import app.support.r9_2

class FullScreenAdCallback(
    private val callback: (Boolean) -> Unit,
    private val variant: Int

) : r9_2() {
    /**
     * Only variants 0 and 1 mark a click; variants 2 and 3 leave AdState2.adClicked untouched.
     */
    override fun a() {
        if (variant == 0) {
            AdState2.adClicked = true
        } else if (variant == 1) {
            AdState2.adClicked = true
        }

    }

    override fun b() {
        if (variant == 0) {
            Log.d(
                "AdMobKey",
                "onAdDismissedFullScreenContent: loadAndShowInter"
            )
            AdDisplayHelper.dismissAdLoadingDialog()
            AdState2.interstitialShowing = false
        } else if (variant == 1) {
            // Only variant 1 reports success on dismissal, since variant 0 already reports it at
            // impression.
            AdState2.interstitialShowing = false
            callback.invoke(true)
            AdDisplayHelper.dismissAdLoadingDialog()
        } else if (variant == 2) {
            AdState2.interstitialShowing = false
        } else {
            AdDisplayHelper.dismissAdLoadingDialog()
            AdState2.interstitialShowing = false
        }
    }

    /**
     * Variant 1 does nothing on a failed show, so its callback only ever fires on dismissal.
     */
    override fun c(p0: a_2) {
        if (variant == 0) {
            Log.d(
                "AdMobKey",
                "onAdFailedToShowFullScreenContent: loadAndShowInter ${p0.b}"
            )
            AdDisplayHelper.dismissAdLoadingDialog()
            AdState2.interstitialShowing = false
            callback.invoke(false)

        } else if (variant == 2) {
            callback.invoke(false)
        } else if (variant == 3) {
            callback.invoke(false)
            AdDisplayHelper.dismissAdLoadingDialog()
        }
    }

    override fun d() {
        if (variant == 0) {
            Log.d(
                "AdMobKey",
                "onAdImpression: loadAndShowInter"
            )
            AdState2.interstitialShowing = true
            AdDisplayHelper.dismissAdLoadingDialog()
            // Variant 0 reports success as soon as the impression is recorded, not when the ad
            // closes.
            callback.invoke(true)

        } else if (variant == 1) {
            AdState2.interstitialShowing = true
            AdDisplayHelper.dismissAdLoadingDialog()

        } else if (variant == 2) {
            AdState2.interstitialShowing = true
        } else {
            AdDisplayHelper.dismissAdLoadingDialog()
            AdState2.interstitialShowing = true
        }

    }

    override fun e() {
        if (variant == 0) {
            AdState2.interstitialShowing = true
        } else if (variant == 1) {
            AdState2.interstitialShowing = true
            AdDisplayHelper.dismissAdLoadingDialog()
        } else if (variant == 2) {
            AdState2.interstitialShowing = true

        } else {
            // Unlike the other variants, the fallback branch clears interstitialShowing here
            // rather than setting it.
            AdDisplayHelper.dismissAdLoadingDialog()
            AdState2.interstitialShowing = false
        }
    }
}
