/*
 * Decides whether a full-screen ad may be shown, starts loading it, and fills native ad views.
 * Each full-screen entry point runs a chain of gates read from AdState2.tracker: the global
 * switch, network, the in-app flag, the AdMob switch, a per-format switch and a live activity. At
 * the first gate that fails it reports false through the caller's callback. Otherwise it puts up a
 * blocking loading dialog and starts an SDK load whose outcome goes to a callback class from
 * app.ads. The dialogs are kept in AdState so the dismiss methods can close whichever one is
 * current, and the populate methods bind a NativeAd into a FrameLayout.
 */
package app.ads2

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.google.android.gms.ads.LoadAdError
import com.mirator.galnorio.R

import app.ads.AdState
import app.ads.AdState2
import app.ads.FullScreenShowCallback
import app.ads.InterstitialLoadCallback
import app.ads.RewardedAdLoadCallback
import app.ads.RewardedInterstitialLoadCallback
import app.ads.layout.ConstraintLayoutBinding
import app.ads.layout.NativeAdBinding
import app.dialog.AdEventCallback
import androidx.viewbinding.ViewBindings
import app.adtypes.AdType
import app.adtypes.CtaPosition

import java.util.Locale

/**
 * Holds no state of its own; every shared value it reads or writes lives in AdState and AdState2.
 */
object AdDisplayHelper {

    /**
     * Closes the dialog stored in AdState.progressDialog only if one is stored and is showing, so
     * a null or hidden dialog makes this a no-op. Any IllegalArgumentException from dismiss is
     * caught and ignored, so a call made after the dialog's window has gone does not crash the
     * caller. The field is not cleared, so a later call sees the same dialog with isShowing false.
     */
    fun dismissAdBackgroundDialog() {
        try {
            // Reading the field once into a local lets the null check smart-cast, and the check
            // and the dismiss both use the same dialog even if the field is reassigned in between.
            val progress= AdState.progressDialog
            if (progress != null) {
                if (progress.isShowing) {
                    progress.dismiss()
                }
            }

        } catch (e: IllegalArgumentException) {
        }
    }



    @JvmStatic
    fun dismissAdLoadingDialog() {
        try {
            // showAdLoadingDialog calls this method before it replaces the stored dialog, so the
            // reference read here is the one on screen.
            val loading=AdState.loadingDialog
            if (loading != null) {
                if (loading.isShowing) {
                    loading.dismiss()
                }
            }

        } catch (e: IllegalArgumentException) {
        }
    }

    /**
     * Loads a RewardedInterstitialAd, gated on isRewardedInterEnable and keyed by rewardedInterId.
     * Each gate invokes adResult(false) once and returns. For example, isOn set to "Off"
     * lowercases to "off" and stops here, while any other value passes this gate.
     */
    fun showInterstitialAd(context: Activity, adResult: (adDisplayed: Boolean) -> Unit) {
        if (AdState2.tracker.isOn.lowercase(Locale.ROOT) == "off") {
            adResult.invoke(false)
            return
        }
        if (!AppUtils.isNetworkAvailable(context)) {
            adResult.invoke(false)
            return
        }
        if (AdState2.tracker.inApp) {
            adResult.invoke(false)
            return
        }
        if (!AdState2.tracker.isAdmobEnabled) {
            adResult.invoke(false)
            return
        }
        if (!AdState2.tracker.isRewardedInterEnable) {
            adResult.invoke(false)
            return
        }
        // Activity liveness is checked last; a dead activity reports false through the else branch
        // instead of an early return.
        if (AppUtils.isActivityAlive(context)) {
            showAdLoadingDialog(context)
            // The same options object is applied twice: to the ad already stored in AdState, if
            // there is one, and to each newly loaded ad before it is handed on.
            val builder = ServerSideVerificationOptions.Builder()
            builder.setCustomData("SAMPLE_CUSTOM_DATA_STRING")
            val options = builder.build()
            val rewardedInterstitialAd = AdState.rewardedInterstitialAd
            if (rewardedInterstitialAd != null) {
                rewardedInterstitialAd.setServerSideVerificationOptions(options)
            }
            // The app's callback is built first and the anonymous SDK callback forwards both
            // outcomes to it. The wrapper lets the verification options be set on the new ad
            // before loadCallback receives it.
            val loadCallback = RewardedInterstitialLoadCallback(context, adResult)
            RewardedInterstitialAd.load(
                context,
                AdState2.tracker.rewardedInterId,
                AdState.adRequest,
                object : RewardedInterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: RewardedInterstitialAd) {
                        ad.setServerSideVerificationOptions(options)
                        loadCallback.onAdLoaded(ad)
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        loadCallback.onAdFailedToLoad(error)
                    }
                },
            )
        } else {
            adResult.invoke(false)
        }
    }

    /**
     * Runs the same gate chain as showInterstitialAd but loads a plain InterstitialAd, gated on
     * isSplashInterEnable and keyed by splashInterId. A dead activity here returns early. After
     * the gates pass, the result is delivered by InterstitialLoadCallback; this method does not
     * dismiss the loading dialog it shows.
     */
    fun showAppInterstitialAd(context: Activity, adResult: (adDisplayed: Boolean) -> Unit) {
        if (AdState2.tracker.isOn.lowercase(Locale.ROOT) == "off") {
            adResult.invoke(false)
            return
        }

        if (!AppUtils.isNetworkAvailable(context)) {
            adResult.invoke(false)
            return
        }
        if (AdState2.tracker.inApp) {
            adResult.invoke(false)
            return
        }
        if (!AdState2.tracker.isAdmobEnabled) {
            adResult.invoke(false)
            return
        }
        if (!AdState2.tracker.isSplashInterEnable) {
            adResult.invoke(false)
            return
        }
        if (!AppUtils.isActivityAlive(context)){
            adResult.invoke(false)
            return
        }
        // The dialog goes up before the load starts, so the user sees a blocking overlay while the
        // request runs.
        showAdLoadingDialog(context)
        InterstitialAd.load(
            context,
            AdState2.tracker.splashInterId,
            AdState.adRequest,
            InterstitialLoadCallback(adResult, context),
        )
    }

    /**
     * Inflates layout_ad_bg into a full-screen, no-title dialog and stores it in
     * AdState.progressDialog, where dismissAdBackgroundDialog finds it. The inflated root must be
     * a ConstraintLayout, or the cast below throws ClassCastException.
     */
    fun showAdBackgroundDialog(context: Activity) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val rootView = inflater.inflate(R.layout.layout_ad_bg, null, false)
            ?: throw NullPointerException("rootView")
        val layout = rootView as ConstraintLayout
        ConstraintLayoutBinding(layout)
        AdState.progressDialog = Dialog(
            context,
            android.R.style.Theme_Light_NoTitleBar_Fullscreen,
        )
        AdState.progressDialog?.setContentView(layout)
        // Calling setLayout after setContentView makes the dialog window fill the screen in both
        // dimensions.
        AdState.progressDialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
        )
        AdState.progressDialog?.show()
    }

    /**
     * Picks the ad layout by ctaPosition: TOP gives admob_native_top_medium, and any other value
     * gives admob_native_bottom_medium. The ad view is then wrapped in the NativeAdBinding
     * container.
     */
    fun populateMediumNativeAd(context: Context, nativeAd: NativeAd, ctaPosition: CtaPosition, frameLayout: FrameLayout) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layoutAdBgBinding =
            NativeAdBinding.inflate(inflater)

        val adviewCtaTop: NativeAdView = LayoutInflater.from(context).inflate(
            if (ctaPosition == CtaPosition.TOP) R.layout.admob_native_top_medium else R.layout.admob_native_bottom_medium,
            null,
        ) as NativeAdView

        // Set other ad assets.
        val adHeadlineView: TextView = adviewCtaTop.findViewById(R.id.my_ad_headline_medium)
        adHeadlineView.text = nativeAd.headline
        // Assigning an asset view to a NativeAdView property registers it with the SDK, so
        // impressions and clicks on that view count for the ad.
        adviewCtaTop.headlineView = adHeadlineView
        val adBodyView: TextView = adviewCtaTop.findViewById(R.id.my_ad_body_medium)
        adBodyView.text = nativeAd.body
        adviewCtaTop.bodyView = adBodyView
        val adAppIconView: ImageView = adviewCtaTop.findViewById(R.id.my_ad_icon_medium)
        // The icon is optional. When it is null the iconView is not registered and the ImageView
        // keeps whatever the layout gave it. The !! relies on nativeAd.icon returning the same
        // non-null value on the second read.
        if (nativeAd.icon != null) {
            val icon = nativeAd.icon
            adAppIconView.setImageDrawable(icon!!.drawable)
            adviewCtaTop.iconView = adAppIconView
        }

        val adCallToActionView: TextView = adviewCtaTop.findViewById(R.id.my_ad_call_to_action_button_medium)

        // Both CTA colours come from the tracker through AppUtils.colorOrDefault, with "#000000"
        // for the background and "#ffffff" for the text. Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse, so the value passed in must be a
        // valid colour string such as "#RRGGBB".
        adCallToActionView.backgroundTintList = ColorStateList.valueOf(
            Color.parseColor(
                AppUtils.colorOrDefault(AdState2.tracker.admobCtaColor, "#000000"),
            ),
        )
        adCallToActionView.setTextColor(
            Color.parseColor(
                AppUtils.colorOrDefault(AdState2.tracker.admobCtaTextColor, "#ffffff"),
            ),
        )
        adviewCtaTop.callToActionView = adCallToActionView

        // This method tells the Google Mobile Ads SDK that you have finished populating
        // your native ad view with this native ad.
        adviewCtaTop.setNativeAd(nativeAd)

        // Both containers are cleared before adding, so a second call replaces the earlier ad
        // instead of stacking it. The frame is made VISIBLE in case it was hidden while empty.
        val nativeAdLayout = layoutAdBgBinding.primaryView
        nativeAdLayout.removeAllViews()
        nativeAdLayout.addView(adviewCtaTop)
        frameLayout.removeAllViews()
        frameLayout.addView(layoutAdBgBinding.rootView)
        frameLayout.visibility = View.VISIBLE
    }

    /**
     * Follows the same steps as populateMediumNativeAd, but with one fixed small layout and no
     * choice of CTA position.
     */
    fun populateSmallNativeAd(context: Context, nativeAd: NativeAd, frameLayout: FrameLayout) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layoutAdBgBinding =
            NativeAdBinding.inflate(inflater)

        val adviewCtaTop: NativeAdView = LayoutInflater.from(context).inflate(
            R.layout.admob_native_small,
            null,
        ) as NativeAdView

        val adHeadlineView: TextView = adviewCtaTop.findViewById(R.id.my_ad_headline_small)
        adHeadlineView.text = nativeAd.headline
        adviewCtaTop.headlineView = adHeadlineView
        val adBodyView: TextView = adviewCtaTop.findViewById(R.id.my_ad_body_small)
        adBodyView.text = nativeAd.body
        adviewCtaTop.bodyView = adBodyView
        val adAppIconView: ImageView = adviewCtaTop.findViewById(R.id.my_ad_icon_small)
        if (nativeAd.icon != null) {
            val icon = nativeAd.icon
            adAppIconView.setImageDrawable(icon!!.drawable)
            adviewCtaTop.iconView = adAppIconView
        }

        val adCallToActionView: TextView = adviewCtaTop.findViewById(R.id.my_ad_call_to_action_button_small)

        adCallToActionView.backgroundTintList = ColorStateList.valueOf(
            Color.parseColor(
                AppUtils.colorOrDefault(AdState2.tracker.admobCtaColor, "#000000"),
            ),
        )
        adCallToActionView.setTextColor(
            Color.parseColor(
                AppUtils.colorOrDefault(AdState2.tracker.admobCtaTextColor, "#ffffff"),
            ),
        )
        adviewCtaTop.callToActionView = adCallToActionView

        adviewCtaTop.setNativeAd(nativeAd)

        val nativeAdLayout = layoutAdBgBinding.primaryView
        nativeAdLayout.removeAllViews()
        nativeAdLayout.addView(adviewCtaTop)
        frameLayout.removeAllViews()
        frameLayout.addView(layoutAdBgBinding.rootView)
        frameLayout.visibility = View.VISIBLE
    }

    /**
     * Works like populateMediumNativeAd but registers a MediaView instead of an icon. TOP picks
     * admob_native_with_media_top and any other value picks the bottom layout.
     */
    fun populateMediaNativeAd(context: Context, nativeAd: NativeAd, ctaPosition: CtaPosition, frameLayout: FrameLayout) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layoutAdBgBinding =
            NativeAdBinding.inflate(inflater)

        val adviewCtaTop: NativeAdView = LayoutInflater.from(context).inflate(
            if (ctaPosition == CtaPosition.TOP) R.layout.admob_native_with_media_top else R.layout.admob_native_with_media_bottom,
            null,
        ) as NativeAdView

        val adHeadlineView: TextView = adviewCtaTop.findViewById(R.id.my_ad_headline_with_media)
        adHeadlineView.text = nativeAd.headline
        adviewCtaTop.headlineView = adHeadlineView
        val adBodyView: TextView = adviewCtaTop.findViewById(R.id.my_ad_body_with_media)
        adBodyView.text = nativeAd.body
        adviewCtaTop.bodyView = adBodyView
        val adMediaView = adviewCtaTop.findViewById<MediaView>(R.id.my_ad_media_with_media)
        // The MediaView must be registered before setNativeAd, like the other assets; the SDK then
        // renders the ad's main image or video into it.
        adviewCtaTop.mediaView = adMediaView
        val adCallToActionView: TextView = adviewCtaTop.findViewById(R.id.my_ad_call_to_action_button_with_media)

        adCallToActionView.backgroundTintList = ColorStateList.valueOf(
            Color.parseColor(
                AppUtils.colorOrDefault(AdState2.tracker.admobCtaColor, "#000000"),
            ),
        )
        adCallToActionView.setTextColor(
            Color.parseColor(
                AppUtils.colorOrDefault(AdState2.tracker.admobCtaTextColor, "#ffffff"),
            ),
        )
        adviewCtaTop.callToActionView = adCallToActionView

        adviewCtaTop.setNativeAd(nativeAd)

        val nativeAdLayout = layoutAdBgBinding.primaryView
        nativeAdLayout.removeAllViews()
        nativeAdLayout.addView(adviewCtaTop)
        frameLayout.removeAllViews()
        frameLayout.addView(layoutAdBgBinding.rootView)
        frameLayout.visibility = View.VISIBLE
    }

    /**
     * Finds the children in order: R.id.pro as a LottieAnimationView, then R.id.textView7 as a
     * TextView. missingId holds the last id checked. If pro is found but textView7 is not, the
     * exception names textView7; if pro is absent, it names pro and textView7 is never checked.
     * Only when both are found is the dialog shown and the method returns; every other path throws
     * NullPointerException.
     */
    fun showAdLoadingDialog(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val rootView = inflater.inflate(R.layout.layout_ad_loading, null, false)
        // id of the child view that is checked first; reported if it is missing
        var missingId = R.id.pro
        val animationLottie = ViewBindings.findChildViewById<LottieAnimationView>(rootView, R.id.pro)
        if (animationLottie != null) {
            missingId = R.id.textView7
            val textTv = ViewBindings.findChildViewById<TextView>(rootView, R.id.textView7)
            if (textTv != null) {
                val layout = rootView as ConstraintLayout
                NativeAdBinding(layout, animationLottie, textTv, 0)
                // An earlier dialog still showing is closed first: the stored reference is the
                // only way to dismiss one, so it must always hold the dialog on screen.
                dismissAdLoadingDialog()
                AdState.loadingDialog = Dialog(
                    context,
                    android.R.style.Theme_Light_NoTitleBar_Fullscreen
                )
                // Making it non-cancelable stops back presses and outside taps from closing it, so
                // it stays until something calls dismiss on it, such as dismissAdLoadingDialog.
                AdState.loadingDialog?.setCancelable(false)
                AdState.loadingDialog?.setContentView(layout)
                AdState.loadingDialog?.show()
                return
            }
        }
        // getResourceName returns the "package:type/entry" form of the id, which makes the message
        // readable.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    /**
     * Shows the app open ad already stored in AdState. It is skipped when open ads are disabled or
     * when AdState2.interstitialShowing is set. Unlike the other entry points it checks neither
     * network nor inApp, and a null ad is only logged, since nothing here loads one.
     */
    fun showOpenAd(activity: Activity) {
        if (!AdState2.tracker.isOpenAdEnabled) {
            Log.d("AdMobKey", "showOpenAd: open ad off")
            return
        }
        if (AdState2.interstitialShowing) {
            Log.d("AdMobKey", "showOpenAd: another ad is showing")
            return
        }
        val openAd = AdState.openAd
        if (openAd != null) {
            val fullScreenContentCallback = FullScreenShowCallback(activity, 1)
            // The callback is assigned before openAd.show(activity) is called, so events raised
            // during that call reach it.
            openAd.fullScreenContentCallback = fullScreenContentCallback
            openAd.show(activity)
        } else {
            Log.d("AdMobKey", "onAdLoaded:open ad null ha")
        }
    }

    /**
     * Checks the AdMob switch before inApp, and a missing network also shows a toast. When
     * rewarded ads are disabled but rewarded interstitials are enabled, it passes adEvent as the
     * result callback to showInterstitialAd, which runs its own gates again. With both disabled it
     * reports false.
     */
    fun showRewardedAd(activity: FragmentActivity, adEvent: AdEventCallback) {
        if (AdState2.tracker.isOn.lowercase(Locale.ROOT) == "off") {
            adEvent.invoke(false)
            return
        }
        if (!AppUtils.isNetworkAvailable(activity)) {
            Log.d("AdMobKey", "showRewardedAd: no inter net ")
            Toast.makeText(activity, "No internet", Toast.LENGTH_SHORT).show()
            adEvent.invoke(false)
            return
        }

        if (!AdState2.tracker.isAdmobEnabled) {
            Log.d("AdMobKey", "showRewardedAd:admob off ha")
            adEvent.invoke(false)
            return
        }

        if (AdState2.tracker.inApp) {
            Log.d("AdMobKey", "showRewardedAd: user premium ha")
            adEvent.invoke(false)
            return
        }

        if (!AdState2.tracker.isRewardedAdEnable) {
            if (AdState2.tracker.isRewardedInterEnable) {
                showInterstitialAd(activity, adEvent)
            } else {
                adEvent.invoke(false)
            }
            return
        }
        if (!AppUtils.isActivityAlive(activity)){
            adEvent.invoke(false)
            return
        }
        showAdLoadingDialog(activity)
        // The options apply only to a rewarded ad already stored in AdState, and only when both it
        // and AdState.adManagerRequest are non-null. The ad loaded below does not receive them
        // here.
        val rewardedAd = AdState.rewardedAd
        if (rewardedAd != null) {
            val options = AdState.adManagerRequest
            if (options != null) {
                rewardedAd.setServerSideVerificationOptions(options)
            }
        }
        // The load outcome goes to RewardedAdLoadCallback, which receives the activity and
        // adEvent. The loading dialog shown above is not dismissed in this method.
        RewardedAd.load(
            activity,
            AdState2.tracker.rewardedAdId,
            AdState.adRequest,
            RewardedAdLoadCallback(activity, adEvent),
        )

    }

}
