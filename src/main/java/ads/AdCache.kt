package ads

import com.facebook.ads.AdView
import com.facebook.ads.NativeAd

/** The Audience Network ads in use: one native ad and one banner, each replaced by the next load. */
object AdCache {
    @JvmField
    var nativeAd: NativeAd? = null

    @JvmField
    var bannerView: AdView? = null
}
