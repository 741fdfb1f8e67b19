/*
 * Holds process-wide ad state in one singleton. The verification options and the AdRequest are
 * built once and shared. The nullable slots hold loaded ads and dialogs, which the load and show
 * callbacks write and clear.
 */
package app.ads

import android.app.Dialog
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd

object AdState {
  /**
   * RewardedAdLoadCallback attaches these options to each rewarded ad before showing it.
   */
  val adManagerRequest: ServerSideVerificationOptions =
    ServerSideVerificationOptions.Builder().apply {
      setCustomData("SAMPLE_CUSTOM_DATA_STRING")
    }.build()
  val adRequest: AdRequest = AdRequest.Builder().build()

  var splashOpenAd: AppOpenAd? = null
  var openAd: AppOpenAd? = null
  /**
   * The open ad callbacks set this to false when a load fails or an ad is dismissed.
   */
  var openAdLoading: Boolean = false
  var nativeAd: NativeAd? = null
  var progressDialog: Dialog? = null
  var rewardedInterstitialAd: RewardedInterstitialAd? = null
  var loadingDialog: Dialog? = null
  var rewardedAd: RewardedAd? = null

}
