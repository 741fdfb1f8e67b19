package androidx.lifecycle

import ads.AdManager
import ads.ScreenAdConfig
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import types.BannerType

/**
 * The screens' entry to the banner loader (q1_2.g) and to the ad settings: [config] is the ad
 * data the app loaded (AdState2.tracker), under the names the screens read (see ScreenAdConfig).
 */
object AdsHelper {
    val config: ScreenAdConfig get() = AdManager.config

    /**
     * Loads a banner into frameLayout as q1_2.g does: AdMob when admob is on, else the Facebook
     * banner when facebook is on. collapsibleTop places a collapsible banner's collapse at the top.
     * onLoaded receives the AdView once its load has been started.
     */
    fun loadBanner(
        activity: FragmentActivity,
        frameLayout: FrameLayout,
        admob: Boolean,
        facebook: Boolean,
        bannerType: BannerType,
        collapsibleTop: Boolean,
        onLoaded: (Any?) -> Unit,
    ) = q1_2.g(activity, frameLayout, admob, facebook, bannerType, collapsibleTop) { onLoaded(it) }

    /**
     * The same load, with the callback the editor screens pass.
     */
    fun showBannerAd(
        activity: FragmentActivity,
        frameLayout: FrameLayout,
        admob: Boolean,
        facebook: Boolean,
        bannerType: BannerType,
        collapsibleTop: Boolean,
        callback: (Any?) -> Any?,
    ) = q1_2.g(activity, frameLayout, admob, facebook, bannerType, collapsibleTop, callback)
}
