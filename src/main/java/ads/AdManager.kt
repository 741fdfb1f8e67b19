package ads

import ads.data.AdData
import app.ads.AdState2

/**
 * The ad configuration as the language and onboarding screens read it. It is AdState2.tracker
 * (the AdData the remote config fills), seen under the names those screens use.
 */
object AdManager {
    val config: ScreenAdConfig get() = ScreenAdConfig(AdState2.tracker)

    /** The ad data itself (AdState2.tracker), as the gallery's splash-native path reads and resets it. */
    var adData: AdData
        get() = AdState2.tracker
        set(value) {
            AdState2.tracker = value
        }
}

/**
 * The per-screen ad settings of one AdData under the names the screens read. Native slots: the
 * AdMob and Facebook switches, the native layout type and the call-to-action position. Banners:
 * the AdMob and Facebook switches, whether the banner is collapsible (its size) and whether it
 * collapses from the top. A premium user (inApp) gets no ads.
 */
class ScreenAdConfig(private val data: AdData) {
    val adsDisabled: Boolean get() = data.inApp

    val languageNativeEnabled: Boolean get() = data.languagesAdmobNative
    val languageBannerEnabled: Boolean get() = data.languagesFacebookNative
    val languageNativeUnit: String get() = data.languagesNativeAdType
    val languageBannerUnit: String get() = data.languagesNativeCta

    val onBoardingNativeEnabled: Boolean get() = data.onboardingAdmobNative
    val onBoardingBannerEnabled: Boolean get() = data.onboardingFacebookNative
    val onBoardingNativeUnit: String get() = data.onboardingNativeAdType
    val onBoardingBannerUnit: String get() = data.onboardingNativeCta

    val homeNativePrimary: Boolean get() = data.homeAdmobNative
    val homeNativeSecondary: Boolean get() = data.homeFacebookNative
    val homeNativeAdType: String get() = data.homeNativeAdType
    val homeNativeCta: String get() = data.homeNativeCta

    val galleryNativePrimary: Boolean get() = data.galleryAdmobNative
    val galleryNativeSecondary: Boolean get() = data.galleryFacebookNative
    val galleryNativeAdType: String get() = data.galleryNativeAdType
    val galleryNativeCta: String get() = data.galleryNativeCta

    val shareBannerAdMob: Boolean get() = data.shareAdmobBanner
    val shareBannerAdManager: Boolean get() = data.shareFacebookBanner
    val shareBannerSize: Boolean get() = data.isShareBannerCollapsible
    val shareBannerId: Boolean get() = data.isShareBannerCollapsibleDown

    val previewBannerAdMob: Boolean get() = data.shareImagePreviewAdmobBanner
    val previewBannerAdManager: Boolean get() = data.shareImagePreviewFacebookBanner
    val previewBannerSize: Boolean get() = data.isShareImagePreviewBannerCollapsible
    val previewBannerId: Boolean get() = data.isShareImagePreviewBannerCollapsibleDown
}
