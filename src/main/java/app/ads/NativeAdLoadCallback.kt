/*
 * Listens to a native ad request and renders the result into a container. The event carries no ad:
 * onAdLoaded reads AdState.nativeAd and picks the small, medium or media layout from adType, and
 * it draws nothing if that slot is empty. A failed load clears the slot and, when showOnLoad is
 * set, requests another native ad through AdManager with the same arguments. An impression also
 * clears the slot.
 */
package app.ads

import android.content.Context
import android.util.Log
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.ads2.AdDisplayHelper
import app.adtypes.AdType
import app.adtypes.CtaPosition
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class NativeAdLoadCallback(
    private val adType: AdType,
    activity: FragmentActivity,
    private val container: FrameLayout,
    template: CtaPosition,
    private val showOnLoad: Boolean,
    private val onDone: () -> Unit // Invoked when the ad fails to load or records an impression
) : AdListener() {

    private val context: Context = activity

    private val template = template

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        AdState.nativeAd = null
        if (showOnLoad) {
            AdManager.loadNativeAd(context, container, onDone, adType, template)
        }
        // onDone fires for this failure whether or not a retry was requested, and the retry is
        // given the same onDone.
        onDone.invoke()
        Log.d("AdMobKey", "onAdFailedToLoad: admob ${loadAdError.message}")
    }

    override fun onAdImpression() {
        // After the impression the ad is no longer held in AdState, so a later onAdLoaded without
        // a fresh store draws nothing.
        AdState.nativeAd = null
        onDone.invoke()
    }

    override fun onAdLoaded() {
        val nativeAd = AdState.nativeAd
        if (nativeAd != null) {
            // Any adType other than SMALL or MEDIUM uses the media layout, and only the small
            // layout ignores template.
            when (adType) {
                AdType.SMALL -> AdDisplayHelper.populateSmallNativeAd(context, nativeAd, container)
                AdType.MEDIUM -> AdDisplayHelper.populateMediumNativeAd(context, nativeAd, template, container)
                else -> AdDisplayHelper.populateMediaNativeAd(context, nativeAd, template, container)
            }
            Log.d("AdMobKey", "onAdLoaded: admob")
        }
    }

    override fun onAdOpened() {
        AdState2.adClicked = true
    }

    override fun onAdClicked() {
        AdState2.adClicked = true
    }
}
