/*
 * Gates and issues Google Mobile Ads requests from settings held in AdState2.tracker, and falls
 * back to AdManager's second network when the AdMob path is not taken. Callers run m to start the
 * SDK, then use g for banners, n for interstitials and r for native ads. Each of these reads the
 * same tracker flags (isAdmobEnabled, isOn, inApp, isFbEnabled) and the AppUtils checks before
 * requesting anything. n keeps a shared call counter in AdState2 for frequency capping, and r
 * reuses one native ad cached in AdState.nativeAd across calls.
 */
package androidx.lifecycle

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.ads.AdState
import app.ads.AdState2
import app.ads.AdManager
import app.ads.BannerAdListener
import app.ads.InterstitialLoadCallback
import app.ads.NativeAdLoadCallback
import app.ads.AdInitializer
import app.ads2.AdDisplayHelper
import app.ads2.AppUtils
import ads.data.AdData
import types.BannerType
import app.adtypes.AdType
import app.adtypes.CtaPosition
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.ump.UserMessagingPlatform
import java.util.Locale

class q1_2 {

    companion object {
        /**
         * Each of these fields holds its own instance of q1_2, created once when the companion is
         * initialized and exposed to Java as a static field. q1_2 declares no instance state, so
         * the instances differ only by identity.
         */
        @JvmField
        val b = q1_2()

        @JvmField
        val c = q1_2()

        @JvmField
        val d = q1_2()

        @JvmField
        val f = q1_2()

        @JvmField
        val g = q1_2()

        @JvmField
        val h = q1_2()

        @JvmField
        val i = q1_2()

        @JvmField
        val j = q1_2()

        @JvmField
        val k = q1_2()

        @JvmField
        val l = q1_2()

        @JvmField
        val m = q1_2()

        @JvmField
        val n = q1_2()

        @JvmField
        val o = q1_2()

        @JvmField
        val p = q1_2()

        @JvmStatic
        fun o(): Boolean {
            // Returns false when the property is absent, because comparing "Dalvik" with null
            // yields false rather than throwing.
            return "Dalvik" == System.getProperty("java.vm.name")
        }

        @JvmStatic
        fun m(context: Context?, config: AdData, comp: (Boolean) -> Unit) {
            val initializer = AdInitializer(config, comp)
            // The AdInitializer is already built at this point, so a null context still constructs
            // it but then throws without starting the SDK.
            if (context == null) {
                throw IllegalArgumentException("Context cannot be null.")
            }
            // MobileAds passes its initialization status to the initializer once the SDK finishes,
            // so the initializer's work is asynchronous to this call.
            MobileAds.initialize(context) { initializer.initialize(it) }
        }

        /**
         * listener does double duty: it goes to BannerAdListener and also gates the fallback
         * network below. callBack receives the AdView right after loadAd starts, not when the ad
         * arrives.
         */
        @JvmStatic
        fun g(
            activity: FragmentActivity,
            frameLayout: FrameLayout,
            conditionToShow: Boolean,
            listener: Boolean,
            bannerType: BannerType,
            flag: Boolean,
            callBack: (Any?) -> Any?
        ) {
            // If this outer gate passes but an inner check fails (isOn "off", ads not allowed,
            // inApp), the method returns with no ad and without calling callBack. The fallback is
            // reached only when this outer gate fails.
            if (AdState2.tracker.isAdmobEnabled && conditionToShow && AppUtils.canShowAdMob(activity)) {
                // Lowercasing makes the check case-insensitive, so "OFF" or "Off" also disables
                // ads.
                val s = AdState2.tracker.isOn.lowercase(Locale.ROOT)
                if (s != "off" && AppUtils.isAdsAllowed(activity) && !AdState2.tracker.inApp) {
                    val adView = AdView(activity)
                    // SIMPLE uses the standard banner unit; every other BannerType uses the
                    // collapsible unit together with the collapsible request extra built below.
                    adView.setAdUnitId(if (bannerType == BannerType.SIMPLE) AdState2.tracker.admobBannerId else AdState2.tracker.admobCollapsibleBannerId)
                    // Width in dp, truncated: 1080 px at density 2.625 gives 411.
                    val adWidth = (activity.getResources().getDisplayMetrics().widthPixels / activity.getResources().getDisplayMetrics().density).toInt()
                    var adSize: AdSize
                    // Resources come from the application context when it exists, otherwise from
                    // the activity.
                    val resources: Resources? = (if (activity.getApplicationContext() != null) activity.getApplicationContext() else activity).getResources()
                    val round: Int
                    val displayMetrics: DisplayMetrics? = resources?.getDisplayMetrics()
                    // -1 marks missing resources, metrics or configuration, and selects the fixed
                    // AdSize.INVALID size below instead of a computed one.
                    round = if (resources == null || displayMetrics == null || resources.getConfiguration() == null) -1 else Math.round(displayMetrics.heightPixels / displayMetrics.density)
                    if (round == -1) {
                        adSize = AdSize.INVALID
                    } else {
                        // The height cap is 15% of the screen height in dp, limited to 90. For
                        // example, 891 dp gives round(133.65) = 134, which is capped to 90.
                        val min = Math.min(90, Math.round(round * 0.15f))
                        // Picks a height by width band, scaled from the 728x90, 468x60 or 320x50
                        // shapes, clamps it to the cap, then lifts it to at least 50. At width 411
                        // (≤432): round(411/320*50) = 64, min(64, 90) = 64, max(64, 50) = 64. On a
                        // 300 dp tall screen the cap is 45, so min gives 45 and the floor raises
                        // it to 50.
                        val max = Math.max(
                            Math.min(
                                if (adWidth > 655) Math.round(adWidth / 728.0f * 90.0f) else if (adWidth > 632) 81 else if (adWidth > 526) Math.round(
                                    adWidth / 468.0f * 60.0f
                                ) else if (adWidth > 432) 68 else Math.round(adWidth / 320.0f * 50.0f), min
                            ), 50
                        )
                        // The first example above yields AdSize(411, 64).
                        adSize = AdSize(adWidth, max)
                    }
                    adView.setAdSize(adSize)
                    adView.setAdListener(BannerAdListener(listener, activity, frameLayout, adView))
                    val bundle = Bundle()
                    // flag picks the edge the collapsible banner anchors to. It only takes effect
                    // for non-SIMPLE banners, since the SIMPLE request below does not attach this
                    // bundle.
                    if (flag) {
                        bundle.putString("collapsible", "top")
                    } else {
                        bundle.putString("collapsible", "bottom")
                    }
                    var adRequest: AdRequest
                    if (bannerType == BannerType.SIMPLE) {
                        adRequest = AdManagerAdRequest.Builder().build()
                    } else {
                        adRequest = AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, bundle).build()
                    }
                    adView.loadAd(adRequest)
                    callBack.invoke(adView)
                }
            } else if (AdState2.tracker.isFbEnabled && listener) {
                // The fallback banner loads only when UMP consent allows ad requests, and callBack
                // is never invoked on this path.
                val consentInformation =
                    UserMessagingPlatform.getConsentInformation(activity)
                if (consentInformation.canRequestAds()) {
                    AdManager.loadBannerAd(activity, frameLayout)
                }
            }
        }

        /**
         * adEvent(false) is reported when this call does not attempt an ad, and adEvent(true) when
         * neither network is enabled. On the loading path the result is left to
         * InterstitialLoadCallback or AdManager.
         */
        @JvmStatic
        fun n(activity: FragmentActivity, adEvent: (Boolean) -> Unit) {
            Log.d("AdMobKey", "interstitial: " + AdState2.interstitialCounter + " ::: " + AdState2.tracker.cappingCounter)
            // With cappingCounter 3 and the counter at 1, the first two calls report false and
            // increment the counter. The third call sees 3, resets the counter to 1 and tries to
            // show an ad, so every third call reaches an attempt.
            if (AdState2.interstitialCounter % AdState2.tracker.cappingCounter == 0) {
                // The reset happens before the checks below, so a call that passes the cap but is
                // then refused still restarts the cycle.
                AdState2.interstitialCounter = 1
                if (AdState2.tracker.isAdmobEnabled) {
                    val adUnit = AdState2.tracker.admobInterstitialId
                    val s = AdState2.tracker.isOn.lowercase(Locale.ROOT)
                    // Once AdMob is enabled, these refusals report false and do not fall through
                    // to the other network.
                    if (s == "off") {
                        adEvent(false)
                    } else if (!AppUtils.isAdsAllowed(activity)) {
                        adEvent(false)
                    } else if (AdState2.tracker.inApp) {
                        adEvent(false)
                    } else if (!AdState2.tracker.isAdmobEnabled) {
                        adEvent(false)
                    } else if (AppUtils.canShowAdMob(activity)) {
                        // The loading dialog and interstitialShowing are set before the
                        // asynchronous load. InterstitialLoadCallback gets the activity and
                        // adEvent to finish the flow.
                        AdDisplayHelper.showAdLoadingDialog(activity)
                        AdState2.interstitialShowing = true
                        InterstitialAd.load(activity, adUnit, AdState.adRequest, InterstitialLoadCallback(activity, adEvent))
                    } else {
                        adEvent(false)
                    }
                } else if (AdState2.tracker.isFbEnabled) {
                    // The second network is used only when AdMob is disabled, and AdManager then
                    // receives adEvent.
                    AdManager.showInterstitialAd(activity, adEvent)
                } else {
                    adEvent(true)
                }
            } else {
                adEvent(false)
                AdState2.interstitialCounter++
            }
        }

        @JvmStatic
        fun r(
            activity: FragmentActivity,
            conditionToShow: Boolean,
            listener: Boolean,
            adType: AdType,
            ctaType: CtaPosition,
            frameLayout: FrameLayout,
            data: String?,
            adEvent: () -> Unit
        ) {
            // A non-empty data string overrides the configured native unit id.
            val adUnit = data.takeIf { !it.isNullOrEmpty() } ?: AdState2.tracker.admobNativeId
            if (data.isNullOrEmpty()) {
                Log.d("AdsManager", "loadAndShowNative: null")
            } else {
                Log.d("AdsManager", "loadAndShowNative: not null")
            }
            if (AdState2.tracker.isAdmobEnabled && conditionToShow && AppUtils.canShowAdMob(activity)) {
                if (!AdState2.tracker.isAdmobEnabled) {
                    adEvent()
                } else {
                    val s = AdState2.tracker.isOn.lowercase(Locale.ROOT)
                    if (s == "off") {
                        adEvent()
                    } else if (!AppUtils.isAdsAllowed(activity)) {
                        adEvent()
                    } else if (AdState2.tracker.inApp) {
                        adEvent()
                    } else {
                        // A cached ad is rendered directly, and adEvent is not called on this
                        // branch. This method never clears the cache, so later calls keep reusing
                        // the same ad.
                        val cachedAd = AdState.nativeAd
                        if (cachedAd == null) {
                            val loader = AdLoader.Builder(activity, adUnit)
                            // Storing the loaded ad in the shared cache is what lets later calls
                            // skip loading.
                            loader.forNativeAd { AdState.nativeAd = it }
                            val adListener = NativeAdLoadCallback(
                                adType,
                                activity,
                                frameLayout,
                                ctaType,
                                listener,
                                adEvent
                            )
                            loader.withAdListener(adListener)
                            val adLoader: AdLoader = loader.build()
                            // For a fresh load, adEvent is handed to NativeAdLoadCallback, which
                            // decides when it fires.
                            adLoader.loadAd(AdState.adRequest)
                        } else {
                            // LARGE gets the media layout, MEDIUM the medium one, anything else
                            // the small one.
                            when (adType) {
                                AdType.LARGE -> AdDisplayHelper.populateMediaNativeAd(
                                    activity,
                                    cachedAd,
                                    ctaType,
                                    frameLayout
                                )
                                AdType.MEDIUM -> AdDisplayHelper.populateMediumNativeAd(
                                    activity,
                                    cachedAd,
                                    ctaType,
                                    frameLayout
                                )
                                else -> AdDisplayHelper.populateSmallNativeAd(
                                    activity,
                                    cachedAd,
                                    frameLayout
                                )
                            }
                            Log.d("AdMobKey", "loadNativeAd1: no nood to load")
                        }
                    }
                }
            } else if (!AdState2.tracker.isFbEnabled || !listener) {
                // Unlike g, each non-loading outcome here calls adEvent, including a disabled
                // second network, listener false or missing consent.
                adEvent()
            } else {
                val consentInformation =
                    UserMessagingPlatform.getConsentInformation(activity)
                if (consentInformation.canRequestAds()) {
                    AdManager.loadNativeAd(activity, frameLayout, adEvent, adType, ctaType)
                } else {
                    adEvent()
                }
            }
        }

    }
}
