/*
 * Relays full-screen content events for interstitial and rewarded ads, and the variant number
 * chooses what each event does. Each variant keeps AdState2.interstitialShowing in step with the
 * ad, and most branches dismiss the loading dialog. The callback's outcome depends on the variant:
 * variant 0 reports true on impression, variant 1 reports true on dismissal, and variants 2 and 3
 * report only failures to show.
 */
package app.ads

import android.util.Log
import app.ads2.AdDisplayHelper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class FullScreenAdCallback(
    private val callback: (Boolean) -> Unit,
    private val variant: Int

) : FullScreenContentCallback() {
    override fun onAdClicked() {
        // Only variants 0 and 1 record the click, so clicks on rewarded ads using variants 2 and 3
        // leave AdState2.adClicked untouched.
        if (variant == 0) {
            AdState2.adClicked = true
        } else if (variant == 1) {
            AdState2.adClicked = true
        }

    }

    /**
     * Variant 2 only clears the showing flag. It leaves any loading dialog open and never signals
     * the callback on dismissal.
     */
    override fun onAdDismissedFullScreenContent() {
        if (variant == 0) {
            Log.d(
                "AdMobKey",
                "onAdDismissedFullScreenContent: loadAndShowInter"
            )
            AdDisplayHelper.dismissAdLoadingDialog()
            AdState2.interstitialShowing = false
        } else if (variant == 1) {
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
     * Variant 1 reports failure on a failed show and success on dismissal.
     */
    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
        // Variants 0 and 1 also clear the showing flag. Variant 2 only reports false, variant 3
        // also removes the dialog, and any other variant does nothing.
        if (variant == 0) {
            Log.d(
                "AdMobKey",
                "onAdFailedToShowFullScreenContent: loadAndShowInter ${p0.message}"
            )
            AdDisplayHelper.dismissAdLoadingDialog()
            AdState2.interstitialShowing = false
            callback.invoke(false)

        } else if (variant == 1) {
            AdState2.interstitialShowing = false
            callback.invoke(false)
            AdDisplayHelper.dismissAdLoadingDialog()
        } else if (variant == 2) {
            callback.invoke(false)
        } else if (variant == 3) {
            callback.invoke(false)
            AdDisplayHelper.dismissAdLoadingDialog()
        }
    }

    /**
     * Variant 0 treats the impression as success, so its caller gets true while the ad is still on
     * screen, not when it closes.
     */
    override fun onAdImpression() {
        if (variant == 0) {
            Log.d(
                "AdMobKey",
                "onAdImpression: loadAndShowInter"
            )
            AdState2.interstitialShowing = true
            AdDisplayHelper.dismissAdLoadingDialog()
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

    /**
     * Variants 0 to 2 set the flag both here and on impression, so whichever event arrives first
     * marks the ad as showing.
     */
    override fun onAdShowedFullScreenContent() {
        if (variant == 0) {
            AdState2.interstitialShowing = true
        } else if (variant == 1) {
            AdState2.interstitialShowing = true
            AdDisplayHelper.dismissAdLoadingDialog()
        } else if (variant == 2) {
            AdState2.interstitialShowing = true

        } else {
            AdDisplayHelper.dismissAdLoadingDialog()
            AdState2.interstitialShowing = false
        }
    }
}
