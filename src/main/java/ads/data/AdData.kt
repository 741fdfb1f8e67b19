/*
 * Holds one set of advertising settings as a mutable object: unit ids for AdMob and Facebook,
 * network and format switches, CTA colours, and per-screen flags for native slots and banners.
 * Callers assign the var fields after construction, and screens read them either directly or
 * through the derived getters, which forward to the stored fields at read time. A companion flag
 * is kept once for the whole process rather than per instance. Equality, hashing and the text form
 * are written out by hand over the same list of body properties, so two objects with equal stored
 * settings compare and hash alike.
 */
package ads.data

/**
 * Final by Kotlin default and built with no arguments, so every instance starts from the defaults
 * below and differs from another only by what callers assign afterwards.
 */
class AdData {
    /**
     * Companion state exists once per process, not per instance, and equals, hashCode and toString
     * leave it out, so changing it changes no AdData comparison.
     */
    companion object {
        /**
         * Set by the gallery just before it opens the system storage-permission dialog.
         */
        @JvmStatic
        var autoShowAppOpenAd = false
    }

    /**
     * Seeds hashCode and is the first field equals checks; adsDisabled returns it unchanged.
     */
    var inApp = false
    /**
     * Starts at 2 and enters hashCode as its raw Int value rather than through a hash call.
     */
    var cappingCounter = 2

    // admob
    var admobNativeId: String = ""
    /**
     * Declared val with an initializer, so every instance holds the same value and it can't be
     * assigned later; splashNativeId hands it out.
     */
    val admobSplashNativeId: String = ""
    var admobCollapsibleBannerId: String = ""
    var admobBannerId: String = ""
    var admobInterstitialId: String = ""

    /**
     * Also a fixed val; equals and hashCode still include it, but it can never make two instances
     * differ.
     */
    val layoutTemplate = "b"
    /**
     * Colours are kept as text in #rrggbb form, and nothing in this class parses or checks them.
     */
    var fbCtaColor = "#000000"
    var fbCtaTextColor = "#ffffff"
    var admobCtaColor = "#000000"
    var admobCtaTextColor = "#ffffff"
    var fbInInterId: String = ""
    var fbBannerId: String = ""
    var fbNativeId: String = ""

    /**
     * Network-wide switches start false, while the per-placement flags further down start true.
     */
    var isAdmobEnabled = false
    var isFbEnabled = false

    /**
     * A constant like layoutTemplate: the same in every instance, so it never decides equality.
     */
    val isOn = "on"

    /**
     * Open-ad and splash ids sit beside their own enable flags below; ids and flags are separate
     * fields, so a flag can be true whatever id is set.
     */
    var openAdId: String = ""
    var splashOpenAdId: String = ""
    var splashInterId: String = ""
    /**
     * Splash and open-ad switches start true and stay so unless a caller sets them false.
     */
    var isSplashInterEnable: Boolean = true
    var isSplashOpenEnable: Boolean = true
    var isOpenAdEnabled: Boolean = true

    /**
     * Rewarded ids and their switches follow the same id-plus-flag pairing as the splash ones
     * above.
     */
    var rewardedInterId: String = ""
    var rewardedAdId: String = ""

    var isRewardedAdEnable: Boolean = true
    var isRewardedInterEnable: Boolean = true

    /**
     * Each native screen uses four fields: an AdMob flag, a Facebook flag, an ad type string and a
     * CTA string; splash, home, onboarding, languages and gallery repeat this shape.
     */
    var splashAdmobNative = true
    var splashFacebookNative = true
    var splashNativeAdType = ""
    var splashNativeCta = ""

    /**
     * Home and gallery are the groups also exposed through the Primary and Secondary getters
     * below.
     */
    var homeAdmobNative = true
    var homeFacebookNative = true
    var homeNativeAdType = ""
    var homeNativeCta = ""

    /**
     * Onboarding and languages have no derived getters, so anything reading them uses these stored
     * names directly.
     */
    var onboardingAdmobNative = true
    var onboardingFacebookNative = true
    var onboardingNativeAdType = ""
    var onboardingNativeCta = ""

    var languagesAdmobNative = true
    var languagesFacebookNative = true
    var languagesNativeAdType = ""
    var languagesNativeCta = ""

    var galleryAdmobNative = true
    var galleryFacebookNative = true
    var galleryNativeAdType = ""
    var galleryNativeCta = ""

    /**
     * The names the screens read these settings by: ads are off for a user with an in-app
     * purchase; the primary native slot is AdMob's, the secondary Facebook's.
     */
    val adsDisabled: Boolean get() = inApp
    /**
     * Each derived getter has no backing field and reads its source on every call, so a later
     * write to the source shows up at once; none of them take part in equals or hashCode, which
     * already cover the sources.
     */
    val homeNativePrimary: Boolean get() = homeAdmobNative
    val homeNativeSecondary: Boolean get() = homeFacebookNative
    val galleryNativePrimary: Boolean get() = galleryAdmobNative
    val galleryNativeSecondary: Boolean get() = galleryFacebookNative

    /** The splash native slot under the names the splash-native path (UiCallback kind 12) reads. */
    val splashNativeId: String get() = admobSplashNativeId
    /**
     * Both flags map one to one, admobSplash to splashAdmobNative and facebookSplash to
     * splashFacebookNative, with no fallback between them.
     */
    val admobSplash: Boolean get() = splashAdmobNative
    val facebookSplash: Boolean get() = splashFacebookNative
    /**
     * nativeLayout and nativeTheme pass the splash type and CTA strings through unchanged; no
     * other screen's type or CTA is exposed this way.
     */
    val nativeLayout: String get() = splashNativeAdType
    val nativeTheme: String get() = splashNativeCta

    /**
     * Banner placements use four flags each: AdMob, Facebook, collapsible and the Down variant of
     * collapsible; editing, line, clone, remove, waterMark, share and shareImagePreview all repeat
     * it.
     */
    var editingAdmobBanner = true
    var editingFacebookBanner = true
    /**
     * Collapsible flags start false while the network flags above start true, so by default every
     * banner placement is marked non-collapsible.
     */
    var isEditingBannerCollapsible = false
    var isEditingBannerCollapsibleDown = false

    var lineAdmobBanner = true
    var lineFacebookBanner = true
    var isLineBannerCollapsible = false
    var isLineBannerCollapsibleDown = false

    var cloneAdmobBanner = true
    var cloneFacebookBanner = true
    var isCloneBannerCollapsible = false
    var isCloneBannerCollapsibleDown = false

    var removeAdmobBanner = true
    var removeFacebookBanner = true
    var isRemoveBannerCollapsible = false
    var isRemoveBannerCollapsibleDown = false

    var waterMarkAdmobBanner = true
    var waterMarkFacebookBanner = true
    var isWaterMarkBannerCollapsible = false
    var isWaterMarkBannerCollapsibleDown = false

    var shareAdmobBanner = true
    var shareFacebookBanner = true
    var isShareBannerCollapsible = false
    var isShareBannerCollapsibleDown = false

    /**
     * shareImagePreview is the last group; a group added after it must also go into equals,
     * hashCode and toString, in the same order.
     */
    var shareImagePreviewAdmobBanner = true
    var shareImagePreviewFacebookBanner = true
    var isShareImagePreviewBannerCollapsible = false
    var isShareImagePreviewBannerCollapsibleDown = false

    /**
     * Compares every property declared in the class body one by one and returns false at the first
     * mismatch; the derived getters and the companion flag are skipped.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // AdData is final, so this is-check accepts only AdData itself, and null ends here as not
        // equal.
        if (other !is AdData) return false

        // String fields use != which calls equals, so ids match by content, not by reference.
        if (inApp != other.inApp) return false
        if (cappingCounter != other.cappingCounter) return false
        if (admobNativeId != other.admobNativeId) return false
        if (admobSplashNativeId != other.admobSplashNativeId) return false
        if (admobCollapsibleBannerId != other.admobCollapsibleBannerId) return false
        if (admobBannerId != other.admobBannerId) return false
        if (admobInterstitialId != other.admobInterstitialId) return false
        if (layoutTemplate != other.layoutTemplate) return false
        if (fbCtaColor != other.fbCtaColor) return false
        if (fbCtaTextColor != other.fbCtaTextColor) return false
        if (admobCtaColor != other.admobCtaColor) return false
        if (admobCtaTextColor != other.admobCtaTextColor) return false
        if (fbInInterId != other.fbInInterId) return false
        if (fbBannerId != other.fbBannerId) return false
        if (fbNativeId != other.fbNativeId) return false
        if (isAdmobEnabled != other.isAdmobEnabled) return false
        if (isFbEnabled != other.isFbEnabled) return false
        if (isOn != other.isOn) return false
        if (openAdId != other.openAdId) return false
        if (splashOpenAdId != other.splashOpenAdId) return false
        if (splashInterId != other.splashInterId) return false
        if (isSplashInterEnable != other.isSplashInterEnable) return false
        if (isSplashOpenEnable != other.isSplashOpenEnable) return false
        if (isOpenAdEnabled != other.isOpenAdEnabled) return false
        if (rewardedInterId != other.rewardedInterId) return false
        if (rewardedAdId != other.rewardedAdId) return false
        if (isRewardedAdEnable != other.isRewardedAdEnable) return false
        if (isRewardedInterEnable != other.isRewardedInterEnable) return false
        if (splashAdmobNative != other.splashAdmobNative) return false
        if (splashFacebookNative != other.splashFacebookNative) return false
        if (splashNativeAdType != other.splashNativeAdType) return false
        if (splashNativeCta != other.splashNativeCta) return false
        if (homeAdmobNative != other.homeAdmobNative) return false
        if (homeFacebookNative != other.homeFacebookNative) return false
        if (homeNativeAdType != other.homeNativeAdType) return false
        if (homeNativeCta != other.homeNativeCta) return false
        if (onboardingAdmobNative != other.onboardingAdmobNative) return false
        if (onboardingFacebookNative != other.onboardingFacebookNative) return false
        if (onboardingNativeAdType != other.onboardingNativeAdType) return false
        if (onboardingNativeCta != other.onboardingNativeCta) return false
        if (languagesAdmobNative != other.languagesAdmobNative) return false
        if (languagesFacebookNative != other.languagesFacebookNative) return false
        if (languagesNativeAdType != other.languagesNativeAdType) return false
        if (languagesNativeCta != other.languagesNativeCta) return false
        if (galleryAdmobNative != other.galleryAdmobNative) return false
        if (galleryFacebookNative != other.galleryFacebookNative) return false
        if (galleryNativeAdType != other.galleryNativeAdType) return false
        if (galleryNativeCta != other.galleryNativeCta) return false
        if (editingAdmobBanner != other.editingAdmobBanner) return false
        if (editingFacebookBanner != other.editingFacebookBanner) return false
        if (isEditingBannerCollapsible != other.isEditingBannerCollapsible) return false
        if (isEditingBannerCollapsibleDown != other.isEditingBannerCollapsibleDown) return false
        if (lineAdmobBanner != other.lineAdmobBanner) return false
        if (lineFacebookBanner != other.lineFacebookBanner) return false
        if (isLineBannerCollapsible != other.isLineBannerCollapsible) return false
        if (isLineBannerCollapsibleDown != other.isLineBannerCollapsibleDown) return false
        if (cloneAdmobBanner != other.cloneAdmobBanner) return false
        if (cloneFacebookBanner != other.cloneFacebookBanner) return false
        if (isCloneBannerCollapsible != other.isCloneBannerCollapsible) return false
        if (isCloneBannerCollapsibleDown != other.isCloneBannerCollapsibleDown) return false
        if (removeAdmobBanner != other.removeAdmobBanner) return false
        if (removeFacebookBanner != other.removeFacebookBanner) return false
        if (isRemoveBannerCollapsible != other.isRemoveBannerCollapsible) return false
        if (isRemoveBannerCollapsibleDown != other.isRemoveBannerCollapsibleDown) return false
        if (waterMarkAdmobBanner != other.waterMarkAdmobBanner) return false
        if (waterMarkFacebookBanner != other.waterMarkFacebookBanner) return false
        if (isWaterMarkBannerCollapsible != other.isWaterMarkBannerCollapsible) return false
        if (isWaterMarkBannerCollapsibleDown != other.isWaterMarkBannerCollapsibleDown) return false
        if (shareAdmobBanner != other.shareAdmobBanner) return false
        if (shareFacebookBanner != other.shareFacebookBanner) return false
        if (isShareBannerCollapsible != other.isShareBannerCollapsible) return false
        if (isShareBannerCollapsibleDown != other.isShareBannerCollapsibleDown) return false
        if (shareImagePreviewAdmobBanner != other.shareImagePreviewAdmobBanner) return false
        if (shareImagePreviewFacebookBanner != other.shareImagePreviewFacebookBanner) return false
        if (isShareImagePreviewBannerCollapsible != other.isShareImagePreviewBannerCollapsible) return false
        if (isShareImagePreviewBannerCollapsibleDown != other.isShareImagePreviewBannerCollapsibleDown) return false

        // Reached only when every listed field matched.
        return true
    }

    /**
     * Folds the same fields in the same order as equals with the usual 31 multiplier, so equal
     * objects get equal hashes.
     */
    override fun hashCode(): Int {
        // Boolean hashes are 1231 for true and 1237 for false, so a default instance starts from
        // 1237.
        var result = inApp.hashCode()
        // With defaults, 31 * 1237 + 2 = 38349 after this step.
        result = 31 * result + cappingCounter
        result = 31 * result + admobNativeId.hashCode()
        result = 31 * result + admobSplashNativeId.hashCode()
        result = 31 * result + admobCollapsibleBannerId.hashCode()
        result = 31 * result + admobBannerId.hashCode()
        result = 31 * result + admobInterstitialId.hashCode()
        result = 31 * result + layoutTemplate.hashCode()
        result = 31 * result + fbCtaColor.hashCode()
        result = 31 * result + fbCtaTextColor.hashCode()
        result = 31 * result + admobCtaColor.hashCode()
        result = 31 * result + admobCtaTextColor.hashCode()
        result = 31 * result + fbInInterId.hashCode()
        result = 31 * result + fbBannerId.hashCode()
        result = 31 * result + fbNativeId.hashCode()
        result = 31 * result + isAdmobEnabled.hashCode()
        result = 31 * result + isFbEnabled.hashCode()
        result = 31 * result + isOn.hashCode()
        result = 31 * result + openAdId.hashCode()
        result = 31 * result + splashOpenAdId.hashCode()
        result = 31 * result + splashInterId.hashCode()
        result = 31 * result + isSplashInterEnable.hashCode()
        result = 31 * result + isSplashOpenEnable.hashCode()
        result = 31 * result + isOpenAdEnabled.hashCode()
        result = 31 * result + rewardedInterId.hashCode()
        result = 31 * result + rewardedAdId.hashCode()
        result = 31 * result + isRewardedAdEnable.hashCode()
        result = 31 * result + isRewardedInterEnable.hashCode()
        result = 31 * result + splashAdmobNative.hashCode()
        result = 31 * result + splashFacebookNative.hashCode()
        result = 31 * result + splashNativeAdType.hashCode()
        result = 31 * result + splashNativeCta.hashCode()
        result = 31 * result + homeAdmobNative.hashCode()
        result = 31 * result + homeFacebookNative.hashCode()
        result = 31 * result + homeNativeAdType.hashCode()
        result = 31 * result + homeNativeCta.hashCode()
        result = 31 * result + onboardingAdmobNative.hashCode()
        result = 31 * result + onboardingFacebookNative.hashCode()
        result = 31 * result + onboardingNativeAdType.hashCode()
        result = 31 * result + onboardingNativeCta.hashCode()
        result = 31 * result + languagesAdmobNative.hashCode()
        result = 31 * result + languagesFacebookNative.hashCode()
        result = 31 * result + languagesNativeAdType.hashCode()
        result = 31 * result + languagesNativeCta.hashCode()
        result = 31 * result + galleryAdmobNative.hashCode()
        result = 31 * result + galleryFacebookNative.hashCode()
        result = 31 * result + galleryNativeAdType.hashCode()
        result = 31 * result + galleryNativeCta.hashCode()
        result = 31 * result + editingAdmobBanner.hashCode()
        result = 31 * result + editingFacebookBanner.hashCode()
        result = 31 * result + isEditingBannerCollapsible.hashCode()
        result = 31 * result + isEditingBannerCollapsibleDown.hashCode()
        result = 31 * result + lineAdmobBanner.hashCode()
        result = 31 * result + lineFacebookBanner.hashCode()
        result = 31 * result + isLineBannerCollapsible.hashCode()
        result = 31 * result + isLineBannerCollapsibleDown.hashCode()
        result = 31 * result + cloneAdmobBanner.hashCode()
        result = 31 * result + cloneFacebookBanner.hashCode()
        result = 31 * result + isCloneBannerCollapsible.hashCode()
        result = 31 * result + isCloneBannerCollapsibleDown.hashCode()
        result = 31 * result + removeAdmobBanner.hashCode()
        result = 31 * result + removeFacebookBanner.hashCode()
        result = 31 * result + isRemoveBannerCollapsible.hashCode()
        result = 31 * result + isRemoveBannerCollapsibleDown.hashCode()
        result = 31 * result + waterMarkAdmobBanner.hashCode()
        result = 31 * result + waterMarkFacebookBanner.hashCode()
        result = 31 * result + isWaterMarkBannerCollapsible.hashCode()
        result = 31 * result + isWaterMarkBannerCollapsibleDown.hashCode()
        result = 31 * result + shareAdmobBanner.hashCode()
        result = 31 * result + shareFacebookBanner.hashCode()
        result = 31 * result + isShareBannerCollapsible.hashCode()
        result = 31 * result + isShareBannerCollapsibleDown.hashCode()
        result = 31 * result + shareImagePreviewAdmobBanner.hashCode()
        result = 31 * result + shareImagePreviewFacebookBanner.hashCode()
        result = 31 * result + isShareImagePreviewBannerCollapsible.hashCode()
        result = 31 * result + isShareImagePreviewBannerCollapsibleDown.hashCode()
        // Int arithmetic wraps on overflow across the long chain, so the result can be any Int,
        // negative included, and nothing throws.
        return result
    }

    /**
     * Lists the fields in equals order, but several keys are capitalised differently from the
     * property names, such as CappingCounter and FBCtaColor, so anything searching this text must
     * use the keys as written.
     */
    override fun toString(): String {
        return "AdData(inApp=$inApp, CappingCounter=$cappingCounter, AdmobNativeId=$admobNativeId, AdmobSplashNativeId=$admobSplashNativeId, AdmobCollapsibleBannerId=$admobCollapsibleBannerId, AdmobBannerId=$admobBannerId, AdmobInterstitialId=$admobInterstitialId, layoutTemplate=$layoutTemplate, FBCtaColor=$fbCtaColor, FBCtaTextColor=$fbCtaTextColor, AdmobCtaColor=$admobCtaColor, AdmobCtaTextColor=$admobCtaTextColor, fbInInterId=$fbInInterId, fbBannerId=$fbBannerId, fbNativeId=$fbNativeId, isAdmobEnabled=$isAdmobEnabled, isFbEnabled=$isFbEnabled, isOn=$isOn, OpenAdId=$openAdId, SplashOpenAdId=$splashOpenAdId, SplashInterId=$splashInterId, isSplashInterEnable=$isSplashInterEnable, isSplashOpenEnable=$isSplashOpenEnable, isOpenAdEnabled=$isOpenAdEnabled, rewardedInterId=$rewardedInterId, rewardedAdId=$rewardedAdId, IsRewardedAdEnable=$isRewardedAdEnable, IsRewardedInterEnable=$isRewardedInterEnable, splashAdmobNative=$splashAdmobNative, splashFacebookNative=$splashFacebookNative, splashNativeAdType=$splashNativeAdType, splashNativeCta=$splashNativeCta, homeAdmobNative=$homeAdmobNative, homeFacebookNative=$homeFacebookNative, homeNativeAdType=$homeNativeAdType, homeNativeCta=$homeNativeCta, onboardingAdmobNative=$onboardingAdmobNative, onboardingFacebookNative=$onboardingFacebookNative, onboardingNativeAdType=$onboardingNativeAdType, onboardingNativeCta=$onboardingNativeCta, languagesAdmobNative=$languagesAdmobNative, languagesFacebookNative=$languagesFacebookNative, languagesNativeAdType=$languagesNativeAdType, languagesNativeCta=$languagesNativeCta, galleryAdmobNative=$galleryAdmobNative, galleryFacebookNative=$galleryFacebookNative, galleryNativeAdType=$galleryNativeAdType, galleryNativeCta=$galleryNativeCta, editingAdmobBanner=$editingAdmobBanner, editingFacebookBanner=$editingFacebookBanner, isEditingBannerCollapsible=$isEditingBannerCollapsible, isEditingBannerCollapsibleDown=$isEditingBannerCollapsibleDown, lineAdmobBanner=$lineAdmobBanner, lineFacebookBanner=$lineFacebookBanner, isLineBannerCollapsible=$isLineBannerCollapsible, isLineBannerCollapsibleDown=$isLineBannerCollapsibleDown, cloneAdmobBanner=$cloneAdmobBanner, cloneFacebookBanner=$cloneFacebookBanner, isCloneBannerCollapsible=$isCloneBannerCollapsible, isCloneBannerCollapsibleDown=$isCloneBannerCollapsibleDown, removeAdmobBanner=$removeAdmobBanner, removeFacebookBanner=$removeFacebookBanner, isRemoveBannerCollapsible=$isRemoveBannerCollapsible, isRemoveBannerCollapsibleDown=$isRemoveBannerCollapsibleDown, waterMarkAdmobBanner=$waterMarkAdmobBanner, waterMarkFacebookBanner=$waterMarkFacebookBanner, isWaterMarkBannerCollapsible=$isWaterMarkBannerCollapsible, isWaterMarkBannerCollapsibleDown=$isWaterMarkBannerCollapsibleDown, shareAdmobBanner=$shareAdmobBanner, shareFacebookBanner=$shareFacebookBanner, isShareBannerCollapsible=$isShareBannerCollapsible, isShareBannerCollapsibleDown=$isShareBannerCollapsibleDown, shareImagePreviewAdmobBanner=$shareImagePreviewAdmobBanner, shareImagePreviewFacebookBanner=$shareImagePreviewFacebookBanner, isShareImagePreviewBannerCollapsible=$isShareImagePreviewBannerCollapsible, isShareImagePreviewBannerCollapsibleDown=$isShareImagePreviewBannerCollapsibleDown)"
    }

}
