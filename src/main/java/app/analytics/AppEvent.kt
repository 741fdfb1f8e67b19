/*
 * Builds named analytics events, each a NamedBundle that pairs an event name with a Bundle of
 * parameters. Most nested classes fix the name and pass one status string to
 * BundleFactory.createBundle, both first and last, with "status" keys between. A few fill a Bundle
 * directly to carry booleans, floats or extra strings. The numbered AppEvent constructors map a
 * code to a Settings name through settingsEventName, so numbered callers and the dedicated
 * Settings classes can produce the same event. Nothing here sends events; instances only carry a
 * name and parameters.
 */
package app.analytics

import android.os.Bundle
import app.billing.BundleFactory

/**
 * The nested classes below extend NamedBundle directly, not AppEvent, so an `is AppEvent` check
 * matches only instances made through these constructors and not InAppPurchase, HomeEdit or the
 * others.
 */
open class AppEvent(key: String, args: Bundle) : NamedBundle(key, args) {
    /**
     * A settings-drawer event sent by its number (the drawer bindings do so): it goes out as the
     * Settings event below that the number stands for, with status "opened" as those events send.
     */
    constructor(code: Int) : this(settingsEventName(code), BundleFactory.createBundle("opened", "status", "status", "opened"))

    /** The same, with the caller's status. */
    constructor(status: String, code: Int) : this(settingsEventName(code), BundleFactory.createBundle(status, "status", "status", status))

    companion object {
        /**
         * The drawer's event numbers, read from the SettingsAction each drawer click posts beside
         * them; a number no drawer item sends goes out as "Event<code>".
         */
        @JvmStatic
        fun settingsEventName(code: Int): String = when (code) {
            // Example: code 1 resolves to "SettingsRateUs", so AppEvent(1) carries the same name
            // and createBundle arguments as SettingsRateUs(). Code 2 has no branch and becomes
            // "Event2".
            0 -> "SettingsManageSubscription"
            1 -> "SettingsRateUs"
            3 -> "Settings7DaysTrial"
            4 -> "SettingsTermsConditions"
            // The codes are not contiguous, with 26 to 29 apart from 0 to 4. A code absent from
            // this table, negatives included, still yields a name instead of failing.
            26 -> "SettingsContactUs"
            27 -> "SettingsFacebook"
            28 -> "SettingsFeedback"
            29 -> "SettingsInstagram"
            else -> "Event$code"
        }
    }

    /**
     * A completed purchase, as the purchase handler logs it: the product and the offer bought.
     */
    class InAppPurchase(productId: String?, offerId: String?) :
        NamedBundle(
            "InAppPurchase",
            BundleFactory.createBundle(
                productId,
                "productId",
                "offerId",
                offerId
            ),
        )

    /**
     * As in the other single-status events, the caller's string is the only value that varies, and
     * it fills both value positions of createBundle.
     */
    class HomeEdit(status: String) :
        NamedBundle(
            "HomeEdit",
            BundleFactory.createBundle(
                status,
                "status",
                "status",
                status
            ),
        )

    class HomeSettings(status: String) :
        NamedBundle(
            "HomeSettings",
            BundleFactory.createBundle(
                status,
                "status",
                "status",
                status
            ),
        )


    class HomePremiumIcon(status: String) :
        NamedBundle(
            "HomePremiumIcon",
            BundleFactory.createBundle(
                status,
                "status",
                "status",
                status
            ),
        )

    class HomeGetFreeTrial(status: String) :
        NamedBundle(
            "HomeGetFreeTrial",
            BundleFactory.createBundle(
                status,
                "status",
                "status",
                status
            ),
        )

    class InAppYearlyButton(status: String) :
        NamedBundle(
            "InAppYearlyButton",
            BundleFactory.createBundle(
                status,
                "status",
                "status",
                status
            ),
        )
    /**
     * The event goes out as "Remove_WM_Pro", not the class name, and its status is always
     * "Accepted" whatever the input.
     */
    class RemoveWMAccepted(sku: String?, origin: String) :
        NamedBundle(
            "Remove_WM_Pro",
            BundleFactory.createBundle(
                origin,
                "origin",
                "status",
                "Accepted"
            ).apply {
                // productId is added only when sku is non-null, so a null sku leaves the key
                // absent instead of storing null.
                sku?.let { putString("productId", it) }
                // putString replaces any existing value, so "origin" ends up as the caller's
                // origin whatever createBundle put under that key.
                putString("origin", origin)
            },
        )

    /**
     * Builds a plain Bundle with origin fixed to "Gallery" and a boolean, so this event has no
     * "status" key.
     */
    class GalleryImageSelection(premium: Boolean) :
        NamedBundle(
            "GalleryImageSelection",
            Bundle().apply {
                putString("origin", "Gallery")
                putBoolean("isPremium", premium)
            },
        )

    class EditorUndo(status: String) :
        NamedBundle(
            "EditorUndo",
            BundleFactory.createBundle(
                status,
                "status",
                "status",
                status
            ),
        )

    class EditorRedo(status: String) :
        NamedBundle(
            "EditorRedo",
            BundleFactory.createBundle(
                status,
                "status",
                "status",
                status
            ),
        )

    class EditorSelect(status: String) :
        NamedBundle(
            "EditorSelect",
            BundleFactory.createBundle(
                status,
                "status",
                "status",
                status
            ),
        )

    class EditorDeselect(status: String) :
        NamedBundle(
            "EditorDeselect",
            BundleFactory.createBundle(
                status,
                "status",
                "status",
                status
            ),
        )

    class EditorRemove(status: String) :
        NamedBundle(
            "EditorRemove",
            BundleFactory.createBundle(
                status,
                "status",
                "status",
                status
            ),
        )
    class EditorSave(status: String) :
        NamedBundle(
            "EditorSave",
            BundleFactory.createBundle(
                status,
                "status",
                "status",
                status
            ),
        )
    class EditorHomeIcon(status: String) :
        NamedBundle(
            "EditorHomeIcon",
            BundleFactory.createBundle(
                status,
                "status",
                "status",
                status
            ),
        )
    class EditorTap(status: String) :
        NamedBundle(
            "EditorTap",
            BundleFactory.createBundle(
                status,
                "status",
                "status",
                status
            ),
        )

    /**
     * The name starts lowercase, unlike the class and its siblings, and goes out under exactly
     * that spelling.
     */
    class CloneStampFeature(status: String) :
        NamedBundle(
            "cloneStampFeature",
            BundleFactory.createBundle(
                status,
                "status",
                "status",
                status
            ),
        )

    class EditorBeforeAfter(status: String) :
        NamedBundle(
            "EditorBeforeAfter",
            BundleFactory.createBundle(
                status,
                "status",
                "status",
                status
            ),
        )
    /**
     * Takes no status and always sends "opened", the same event that AppEvent(0) produces.
     */
    class SettingsManageSubscription() :
        NamedBundle(
            "SettingsManageSubscription",
            BundleFactory.createBundle(
                "opened",
                "status",
                "status",
                "opened"
            ),
        )
    class SettingsFeedback(status: String) :
        NamedBundle(
            "SettingsFeedback",
            BundleFactory.createBundle(
                status,
                "status",
                "status",
                status
            ),
        )
    class SettingsContactUs(status: String) :
        NamedBundle(
            "SettingsContactUs",
            BundleFactory.createBundle(
                status,
                "status",
                "status",
                status
            ),
        )
    class SettingsRateUs() :
        NamedBundle(
            "SettingsRateUs",
            BundleFactory.createBundle(
                "opened",
                "status",
                "status",
                "opened"
            ),
        )
    /**
     * No code in settingsEventName maps to this name.
     */
    class SettingsRemoveAds() :
        NamedBundle(
            "SettingsRemoveAds",
            BundleFactory.createBundle(
                "opened",
                "status",
                "status",
                "opened"
            ),
        )
    class Settings7DaysTrial() :
        NamedBundle(
            "Settings7DaysTrial",
            BundleFactory.createBundle(
                "opened",
                "status",
                "status",
                "opened"
            ),
        )

    class SettingsInstagram(status: String) :
        NamedBundle(
            "SettingsInstagram",
            BundleFactory.createBundle(
                status,
                "status",
                "status",
                status
            ),
        )
    class SettingsFacebook(status: String) :
        NamedBundle(
            "SettingsFacebook",
            BundleFactory.createBundle(
                status,
                "status",
                "status",
                status
            ),
        )
    class SettingsTermsConditions() :
        NamedBundle(
            "SettingsTermsConditions",
            BundleFactory.createBundle(
                "opened",
                "status",
                "status",
                "opened"
            ),
        )

    class SaveDialogSave(status: String) :
        NamedBundle(
            "SaveDialogSave",
            BundleFactory.createBundle(
                status,
                "status",
                "status",
                status
            ),
        )
    class SaveBsClose(status: String) :
        NamedBundle(
            "SaveBsClose",
            BundleFactory.createBundle(
                status,
                "status",
                "status",
                status
            ),
        )
    /**
     * Carries two strings, under "status" and the capitalised "Option" key.
     */
    class SaveBsShare(status: String, shareOption: String) :
        NamedBundle(
            "SaveBsShare",
            Bundle().apply {
                putString("status", status)
                putString("Option", shareOption)
            },
        )
    /**
     * The boolean object_id is stored under "Premium". Status is fixed at "Opened" with a capital
     * O, unlike the lowercase "opened" of the Settings events.
     */
    class SaveBsPNG(object_id: Boolean) :
        NamedBundle(
            "SaveBsPNG",
            Bundle().apply {
                putString("status", "Opened")
                putBoolean("Premium", object_id)
            },
        )
    class SaveBsPDF(object_id: Boolean) :
        NamedBundle(
            "SaveBsPDF",
            Bundle().apply {
                putString("status", "Opened")
                putBoolean("Premium", object_id)
            },
        )

    class RatingClose(status: String) :
        NamedBundle(
            "RatingClose",
            BundleFactory.createBundle(
                status,
                "status",
                "status",
                status
            ),
        )
    class RatingPlayStore(status: String) :
        NamedBundle(
            "RatingPlayStore",
            BundleFactory.createBundle(
                status,
                "status",
                "status",
                status
            ),
        )
    /**
     * rate is stored as a float under "rating" with no range check, so whatever the caller passes
     * is sent unchanged.
     */
    class RatingStar(rate: Float) :
        NamedBundle(
            "RatingStar",
            Bundle().apply {
                putString("status", "Rated")
                putFloat("rating", rate)
            },
        )

    // Event whose name is given by the caller.
    class CustomEvent(type: String, status: String) :
        NamedBundle(
            type,
            Bundle().apply {
                // type becomes the event name unchanged and the Bundle holds only "status";
                // CustomEvent and StatusEvent build identical contents.
                putString("status", status)
            },
        )

    // Event whose name is given by the caller.
    class StatusEvent(type: String, status: String) :
        NamedBundle(
            type,
            Bundle().apply {
                putString("status", status)
            },
        )

    /**
     * Passes null instead of a Bundle, so this event carries no parameters at all.
     */
    class ImageSaved() :NamedBundle("ImageSaved",null )


}
