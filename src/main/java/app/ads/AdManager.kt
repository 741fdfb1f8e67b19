/*
 * Decides whether to request com.facebook.ads ads, then loads or renders them: interstitials,
 * banners, and native ads in three layouts. Each public entry point first checks the shared
 * AdState2.tracker flags (in-app, network, Facebook enabled) and returns early if one fails.
 * Native ads are shared through AdCache.nativeAd. loadNativeAd either starts a load with a
 * NativeAdListenerImpl or passes a loaded cached ad straight to one of the inflate methods. Each
 * inflate method rebuilds the view, registers clicks and swaps the result into the given
 * FrameLayout.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.InterstitialAd
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.mirator.galnorio.R
import app.ads.layout.NativeAdBinding
import app.ads2.AdDisplayHelper
import app.ads2.AppUtils
import app.adtypes.AdType
import app.adtypes.CtaPosition
import ads.AdCache
import java.util.Locale

object AdManager {

    /**
     * Reports false through adEvent when any gate fails. Otherwise it shows the loading dialog,
     * sets interstitialShowing, and passes both the callback and the ad to InterstitialListener;
     * this method itself invokes adEvent only on the early exits.
     */
    fun showInterstitialAd(activity: Activity, adEvent: (Boolean) -> Unit) {

        // The switch is compared after lowercasing with Locale.ROOT, so "off", "OFF" and "Off" all
        // disable interstitials; any other value lets the checks continue.
        if (AdState2.tracker.isOn.lowercase(Locale.ROOT)=="off"){
            adEvent.invoke(false)
            return
        }

        if (!AppUtils.isNetworkAvailable(activity)) {
            adEvent.invoke(false)
            return
        }

        if (AdState2.tracker.inApp) {
            adEvent.invoke(false)
            return
        }

        if (!AdState2.tracker.isFbEnabled) {
            adEvent.invoke(false)
            return
        }

        val nativeAd = AdState.nativeAd // read but not used

        // The dialog and the interstitialShowing flag are set before the load starts, so they are
        // in place while the request is in flight; nothing in this method clears them.
        AdDisplayHelper.showAdLoadingDialog(activity)
        AdState2.interstitialShowing = true

        // A new InterstitialAd is built from the tracker's fbInInterId on every call; no
        // interstitial is cached here.
        val interstitialAd = InterstitialAd(activity, AdState2.tracker.fbInInterId)
        val listener = InterstitialListener(adEvent, interstitialAd)

        interstitialAd.loadAd(
            interstitialAd
                .buildLoadAdConfig()
                .withAdListener(listener)
                .build()
        )
    }

    /**
     * Every early exit calls adEvent(). The cached-ad path below calls it only when the cached ad
     * cannot be shown.
     */
    fun loadNativeAd(
        context: Context,
        parent: FrameLayout,
        adEvent: () -> Unit,
        adType: AdType,
        ctaType: CtaPosition
    ) {

        // QUICK CHECKS (FAIL FAST)
        if (AdState2.tracker.inApp) {
            adEvent.invoke()
            return
        }

        if (!AppUtils.isNetworkAvailable(context)) {
            adEvent.invoke()
            return
        }

        if (!AdState2.tracker.isFbEnabled) {
            adEvent.invoke()
            return
        }

        // AdCache.nativeAd is shared across calls, so the branch taken depends on what an earlier
        // call left there.
        val existingAd = AdCache.nativeAd

        // CASE 1: NO CACHED AD → LOAD NEW
        if (existingAd == null) {
            // The new ad is stored in AdCache before loadAd is called. A second call made while
            // this load is still running finds it in Case 2 with isAdLoaded false, clears the
            // cache and calls adEvent.
            val nativeAd = NativeAd(context, AdState2.tracker.fbNativeId)
            AdCache.nativeAd = nativeAd

            // The listener receives everything the display needs (container, callback, adType,
            // ctaType), because this branch returns without rendering anything.
            val listener = NativeAdListenerImpl(context, parent, adEvent, adType, ctaType)
            nativeAd.loadAd(
                nativeAd.buildLoadAdConfig().withAdListener(listener).build()
            )
            return
        }

        // CASE 2: AD ALREADY CACHED → DISPLAY IF STILL VALID
        val isLoaded = existingAd.isAdLoaded && !existingAd.isAdInvalidated

        if (isLoaded) {
            // SMALL and MEDIUM pick their own layouts; every other AdType falls through to the
            // media layout.
            when (adType) {
                AdType.SMALL -> inflateSmallNativeAd(context, existingAd, parent)
                AdType.MEDIUM -> inflateMediumNativeAd(context, existingAd, ctaType, parent)
                else -> inflateNativeAdWithMedia(context, existingAd, ctaType, parent)
            }
        } else {
            AdCache.nativeAd = null // cleanup if ad is broken / invalidated
            // The callback fires after the cache is cleared, so a caller that retries goes down
            // Case 1 and starts a fresh load.
            adEvent.invoke()
        }
        // This log line runs for both outcomes of Case 2, including the invalidated one.
        Log.d("FBKey", "loadNativeAd1: no need to load")

    }

    /**
     * Unlike the other entry points, this has no callback: each failed gate just returns and
     * leaves parent untouched, and any display is left to BannerListener.
     */
    fun loadBannerAd(
        context: Context,
        parent: FrameLayout,
    ) {


        if (AdState2.tracker.inApp) {
            return
        }

        if (!AppUtils.isNetworkAvailable(context)) {

            return
        }

        // Check if facebook is enabled
        if (!AdState2.tracker.isFbEnabled) {

            return
        }
        // A fresh 50-high banner replaces whatever AdCache.bannerView held before, on every call
        // that passes the gates.
        val adView = AdView(context, AdState2.tracker.fbBannerId, AdSize.BANNER_HEIGHT_50)
        AdCache.bannerView = adView
        val adListener = BannerListener(parent)
        adView.loadAd(
            adView.buildLoadAdConfig().withAdListener(adListener).build()
        )
    }


    /**
     * Builds the medium layout for an already loaded ad. ctaPosition TOP picks
     * fb_native_top_medium and any other value picks fb_native_bottom_medium. Title,
     * call-to-action and icon are clickable, and the icon MediaView is also the media view passed
     * at registration.
     */
    @JvmStatic
    fun inflateMediumNativeAd(
        context: Context,
        nativeAd: NativeAd,
        ctaPosition: CtaPosition,
        findViewByIdFB: FrameLayout
    ) {
        // Unregistering first detaches the ad from views bound by an earlier inflate, because the
        // same cached NativeAd can be rendered again into a new layout.
        nativeAd.unregisterView()

        // Obtain a root native ad layout
        // by inflating it using LayoutInflater:


        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // The binding supplies the outer wrapper; the ad layout itself is placed into its
        // primaryView below.
        val binding = NativeAdBinding.inflate(inflater)

        val layoutInflater = LayoutInflater.from(context)

        // Inflated with no parent and attachToRoot false so it can be added to primaryView later;
        // the cast requires the layout's root to be a NativeAdLayout.
        val nativeAdView = layoutInflater.inflate(
            if (ctaPosition == CtaPosition.TOP) R.layout.fb_native_top_medium else R.layout.fb_native_bottom_medium,
            null, false
        ) as NativeAdLayout

        val nativeAdIcon = nativeAdView.findViewById<MediaView>(R.id.fb_native_ad_icon_medium)
        val nativeAdTitle = nativeAdView.findViewById<TextView>(R.id.fb_native_ad_title_medium)
        val nativeAdBody = nativeAdView.findViewById<TextView>(R.id.fb_native_ad_body_medium)
        val nativeAdCallToAction =
            nativeAdView.findViewById<TextView>(R.id.fb_native_ad_call_to_action_medium)
        // The tracker's colour strings must be in a form Color.parseColor accepts, such as
        // "#RRGGBB". Black background and white text are the defaults handed to valueOrDefault.
        nativeAdCallToAction.backgroundTintList = ColorStateList.valueOf(
            Color.parseColor(
                AppUtils.valueOrDefault(
                    AdState2.tracker.fbCtaColor, "#000000"
                )
            )
        )

        nativeAdCallToAction.setTextColor(Color.parseColor(AppUtils.valueOrDefault(AdState2.tracker.fbCtaTextColor,"#ffffff")))

        // Set the Text.
        nativeAdTitle.text = nativeAd.advertiserName
        nativeAdBody.text = nativeAd.adBodyText
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        nativeAdCallToAction.visibility =
            if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdCallToAction.text = nativeAd.adCallToAction

        // Create a list of clickable views
        val clickableViews: MutableList<View> = ArrayList()
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)
        clickableViews.add(nativeAdIcon)

        // Register the title, CTA button and icon to listen for clicks.
        nativeAd.registerViewForInteraction(
            nativeAdView,
            nativeAdIcon,
            clickableViews
        )

        // Both containers are emptied before adding, so repeated calls replace the previous ad
        // instead of stacking them.
        binding.primaryView.removeAllViews()
        binding.primaryView.addView(nativeAdView)
        findViewByIdFB.removeAllViews()
        findViewByIdFB.addView(binding.root)
        // The container is made visible only after the new view is in place.
        findViewByIdFB.visibility = View.VISIBLE
    }

    /**
     * Follows the same steps as the medium version, but with one fixed layout and no body text. It
     * fills a sponsored label instead, and only the call-to-action button is clickable.
     */
    @JvmStatic
    fun inflateSmallNativeAd(
        context: Context,
        nativeAd: NativeAd,
        findViewByIdFB: FrameLayout
    ) {
        nativeAd.unregisterView()

        // Obtain a root native ad layout
        // by inflating it using LayoutInflater:


        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val binding = NativeAdBinding.inflate(inflater)

        val layoutInflater = LayoutInflater.from(context)

        val nativeAdView = layoutInflater.inflate(
            R.layout.fb_native_small,
            null, false
        ) as NativeAdLayout

        val nativeAdIcon = nativeAdView.findViewById<MediaView>(R.id.fb_native_ad_icon_small)
        val nativeAdTitle = nativeAdView.findViewById<TextView>(R.id.fb_native_ad_title_small)

        val fb_native_ad_sponsored_label =
            nativeAdView.findViewById<TextView>(R.id.fb_native_ad_sponsored_label_small)
        val nativeAdCallToAction =
            nativeAdView.findViewById<TextView>(R.id.fb_native_ad_call_to_action_small)
        nativeAdCallToAction.backgroundTintList = ColorStateList.valueOf(
            Color.parseColor(
                AppUtils.valueOrDefault(
                    AdState2.tracker.fbCtaColor, "#000000"
                )
            )
        )

        nativeAdCallToAction.setTextColor(Color.parseColor(AppUtils.valueOrDefault(AdState2.tracker.fbCtaTextColor,"#ffffff")))

        // Set the Text.
        nativeAdTitle.text = nativeAd.advertiserName
        nativeAdCallToAction.visibility =
            if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdCallToAction.text = nativeAd.adCallToAction
        fb_native_ad_sponsored_label.text = nativeAd.sponsoredTranslation

        // Create a list of clickable views
        val clickableViews: MutableList<View> = ArrayList()
        // Title and icon are not in this list, so taps on them are not registered as ad clicks
        // here, unlike in the medium and media layouts.
        clickableViews.add(nativeAdCallToAction)

        // Register the CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
            nativeAdView,
            nativeAdIcon,
            clickableViews
        )

        binding.primaryView.removeAllViews()
        binding.primaryView.addView(nativeAdView)
        findViewByIdFB.removeAllViews()
        findViewByIdFB.addView(binding.root)
        findViewByIdFB.visibility = View.VISIBLE
    }


    /**
     * Variant with a large MediaView: ctaType TOP picks fb_native_with_media_top and anything else
     * picks fb_native_with_media_bottom. The media view is both the registered media and a click
     * target, alongside the title and the button.
     */
    @JvmStatic
    fun inflateNativeAdWithMedia(
        context: Context,
        nativeAd: NativeAd,
        ctaType: CtaPosition,
        findViewByIdFB: FrameLayout
    ) {
        // As in the other inflate methods, unregistering first lets the cached ad be bound to this
        // new layout.
        nativeAd.unregisterView()

        // Obtain a root native ad layout
        // by inflating it using LayoutInflater:
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = NativeAdBinding.inflate(inflater)

        val layoutInflater = LayoutInflater.from(context)

        val nativeAdView = layoutInflater.inflate(
            if (ctaType == CtaPosition.TOP) R.layout.fb_native_with_media_top else R.layout.fb_native_with_media_bottom,
            null, false
        ) as NativeAdLayout

        val nativeAdMedia = nativeAdView.findViewById<MediaView>(R.id.fb_ad_media_with_media)
        val nativeAdTitle =
            nativeAdView.findViewById<TextView>(R.id.fb_ad_headline_with_media)
        val nativeAdBody = nativeAdView.findViewById<TextView>(R.id.fb_ad_body_with_media)
        val nativeAdCallToAction =
            nativeAdView.findViewById<TextView>(R.id.fb_ad_call_to_action_button_with_media)
        nativeAdCallToAction.backgroundTintList = ColorStateList.valueOf(
            Color.parseColor(
                AppUtils.valueOrDefault(
                    AdState2.tracker.fbCtaColor, "#000000"
                )
            )
        )

        nativeAdCallToAction.setTextColor(Color.parseColor(AppUtils.valueOrDefault(AdState2.tracker.fbCtaTextColor,"#ffffff")))

        // Set the Text.
        nativeAdTitle.text = nativeAd.advertiserName
        nativeAdBody.text = nativeAd.adBodyText
        nativeAdCallToAction.visibility =
            if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdCallToAction.text = nativeAd.adCallToAction

        // Create a list of clickable views
        val clickableViews: MutableList<View> = ArrayList()
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)
        clickableViews.add(nativeAdMedia)

        // Register the title, CTA button and media to listen for clicks.
        nativeAd.registerViewForInteraction(
            nativeAdView,
            nativeAdMedia,
            clickableViews
        )

        // This uses the same replace-then-show order as the other inflate methods.
        binding.primaryView.removeAllViews()
        binding.primaryView.addView(nativeAdView)
        findViewByIdFB.removeAllViews()
        findViewByIdFB.addView(binding.root)
        findViewByIdFB.visibility = View.VISIBLE

    }
}
