/*
 * Loads and then shows an interstitial: once loaded, the ad gets a FullScreenAdCallback and is
 * shown at once on the stored activity. The two constructors differ only in parameter order, which
 * fixes the variant. The activity-first constructor gives variant 0, which falls back to
 * AdManager.showInterstitialAd when loading fails. The callback-first constructor gives variant 1,
 * which reports false instead.
 */
package app.ads

import android.app.Activity
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.ads2.AdDisplayHelper
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadCallback : InterstitialAdLoadCallback {

  private val callback: (Boolean) -> Unit
  private val context: Activity
  private val variant: Int

  constructor(activity: FragmentActivity, callback: (Boolean) -> Unit) : super() {
    this.callback = callback
    this.context = activity
    this.variant = 0
  }

  constructor(callback: (Boolean) -> Unit, activity: Activity) : super() {
    this.callback = callback
    this.context = activity
    this.variant = 1
  }

  override fun onAdFailedToLoad(adError: LoadAdError) {
    if (variant == 0) {
      Log.d("AdMobKey", "onAdFailedToLoad: loadAndShowInter ${adError.message}")
      AdDisplayHelper.dismissAdLoadingDialog()
      AdState2.interstitialShowing = false
      // The same callback goes to the fallback, so on this path the caller's result comes from
      // AdManager.showInterstitialAd.
      AdManager.showInterstitialAd(context, callback)
    } else {
      callback.invoke(false)
      AdDisplayHelper.dismissAdLoadingDialog()
    }
  }

  override fun onAdLoaded(o: InterstitialAd) {
    val interstitialAd = o
    if (variant == 0) {
      Log.d("AdMobKey", "onAdLoaded: loadAndShowInter")
      // The content callback is set before show so that no show event is missed. Variant 0 here
      // reports success on impression, while variant 1 below reports it on dismissal.
      interstitialAd.fullScreenContentCallback = FullScreenAdCallback(callback, 0)
      interstitialAd.show(context)
    } else {
      interstitialAd.fullScreenContentCallback = FullScreenAdCallback(callback, 1)
      interstitialAd.show(context)
    }
  }
}
