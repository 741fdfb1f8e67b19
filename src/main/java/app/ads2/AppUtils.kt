package app.ads2

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.ads.AdState2
import app.adtypes.AdType
import app.adtypes.CtaPosition
import com.google.android.ump.UserMessagingPlatform
import types.BannerType
import java.util.Locale

/**
 * Checks shared by the ad code: network, activity state, consent and the ad settings in
 * AdState2.tracker.
 */
object AppUtils {

    /** True when the active network has internet capability. */
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            ?: return false
        val network = manager.activeNetwork ?: return false
        val capabilities = manager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun hasInternet(context: Context): Boolean = isNetworkAvailable(context)

    fun hasNetwork(context: Context): Boolean = isNetworkAvailable(context)

    /** A Dialog or an ad can only be shown for an activity that is neither finishing nor destroyed. */
    fun isActivityAlive(activity: Activity): Boolean = !activity.isFinishing && !activity.isDestroyed

    /** Ads are requested only while they are switched on and the network is up. */
    fun isAdsAllowed(context: Context): Boolean =
        AdState2.tracker.isOn.lowercase(Locale.ROOT) != "off" && isNetworkAvailable(context)

    /** AdMob requests need the user's consent (UMP) and a live activity. */
    fun canShowAdMob(activity: Activity): Boolean =
        isActivityAlive(activity) && UserMessagingPlatform.getConsentInformation(activity).canRequestAds()

    /** A screen shows an ad slot only for a non-premium user with ads on. */
    fun canShowAds(activity: Activity): Boolean = !AdState2.tracker.inApp && isAdsAllowed(activity)

    fun canLoadAd(activity: Activity): Boolean = canShowAdMob(activity)

    fun valueOrDefault(value: String?, default: String): String =
        if (value.isNullOrBlank()) default else value

    /** A colour that Color.parseColor can read (#RRGGBB or #AARRGGBB), else the default. */
    fun colorOrDefault(value: String?, default: String): String {
        if (value == null) return default
        val isColor = (value.length == 7 || value.length == 9) && value[0] == '#' &&
            value.substring(1).all { it.isDigit() || it.lowercaseChar() in 'a'..'f' }
        return if (isColor) value else default
    }

    fun collapsibleType(collapsible: Boolean): BannerType =
        if (collapsible) BannerType.COLLAPSIBLE else BannerType.SIMPLE

    /** The banner type of a screen's "collapsible" setting, under the names the screens use. */
    fun toAdSize(collapsible: Boolean): BannerType = collapsibleType(collapsible)

    fun toCollapsibleMode(collapsible: Boolean): BannerType = collapsibleType(collapsible)

    fun isCollapsible(collapsible: Boolean): BannerType = collapsibleType(collapsible)

    /** Remote setting names of the native layouts: "small", "medium", anything else is the large one. */
    fun getNativeAdType(name: String?): AdType = when (name?.lowercase(Locale.ROOT)) {
        "small" -> AdType.SMALL
        "medium" -> AdType.MEDIUM
        else -> AdType.LARGE
    }

    fun getNativeCta(name: String?): CtaPosition =
        if (name?.lowercase(Locale.ROOT) == "top") CtaPosition.TOP else CtaPosition.BOTTOM

    /** The same checks under the names the splash-native path (UiCallback kind 12) uses. */
    fun isOnline(context: Context): Boolean = isNetworkAvailable(context)

    fun toNativeLayout(name: String?): AdType = getNativeAdType(name)

    fun toNativeTheme(name: String?): CtaPosition = getNativeCta(name)

}
