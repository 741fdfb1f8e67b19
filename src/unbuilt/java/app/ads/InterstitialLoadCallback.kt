package app.ads

import android.app.Activity
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.ads2.AdDisplayHelper
import ee.a_2
import ee.b_2
import td.l_2

class InterstitialLoadCallback : b_2 {

  private val callback: (Boolean) -> Unit
  private val context: Activity
  private val variant: Int

  /**
   * Parameter order alone selects variant 0 or 1, so swapping the arguments changes the failure
   * behaviour.
   */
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

  override fun a(adError: l_2) {
    if (variant == 0) {
      Log.d("AdMobKey", "onAdFailedToLoad: loadAndShowInter ${adError.b}")
      AdDisplayHelper.dismissAdLoadingDialog()
      // Variant 0 retries through showInterstitialAd after a load failure instead of reporting
      // false.
      showInterstitialAd(context, callback)
    } else {
      callback.invoke(false)
      AdDisplayHelper.dismissAdLoadingDialog()
    }
  }

  override fun b(o: Any) {
    val interstitialAd = o as a_2
    if (variant == 0) {
      Log.d("AdMobKey", "onAdLoaded: loadAndShowInter")
      // The variant passes straight through, and FullScreenAdCallback decides when callback fires.
      interstitialAd.b(FullScreenAdCallback(callback, 0))
      interstitialAd.c(context)
    } else {
      interstitialAd.b(FullScreenAdCallback(callback, 1))
      interstitialAd.c(context)
    }
  }
}
