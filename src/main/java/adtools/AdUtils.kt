package adtools

import android.app.Activity
import app.ads2.AppUtils
import app.adtypes.AdType
import app.adtypes.CtaPosition

/**
 * Ad checks and unit ids for the language and onboarding screens.
 */
object AdUtils {
    /**
     * Ads may show: the user is not premium and the network allows it.
     */
    fun canShowAds(activity: Activity): Boolean = AppUtils.canShowAds(activity)

    /**
     * The native ad layout the configuration names.
     */
    fun nativeUnitId(unit: String?): AdType = AppUtils.getNativeAdType(unit)

    /**
     * The call-to-action position the configuration names.
     */
    fun bannerUnitId(unit: String?): CtaPosition = AppUtils.getNativeCta(unit)
}
