package app.ads

import android.app.Dialog
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.internal.ads.hh_2
import com.google.android.gms.internal.ads.jd_2
import com.google.android.gms.internal.ads.qs
import com.google.android.gms.internal.ads.ws
import g9.e0_2
import td.f_2
import td.g_2

/**
 * Process-wide ad cache: each field holds a single ad, and a new load overwrites the previous one.
 */
object AdState {
  /**
   * Built once and reused for every load request.
   */
  val adManagerRequest: e0_2 = e0_2(
    hh_2(2).apply {
      d = "SAMPLE_CUSTOM_DATA_STRING"
    }
  )
  val adRequest: g_2 = g_2(f_2())

  var splashOpenAd: jd_2? = null
  var openAd: jd_2? = null
  var openAdLoading: Boolean = false
  var nativeAd: NativeAd? = null
  var progressDialog: Dialog? = null
  var rewardedInterstitialAd: ws? = null
  var loadingDialog: Dialog? = null
  var rewardedAd: qs? = null

}
