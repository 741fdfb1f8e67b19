package app.dispatch

import android.util.Log
import app.analytics.AppEvent
import app.analytics.NamedBundle
import app.billing.callback.PurchaseCallback

/**
 * Small shared helpers: the screens' status events by code, and the string joins the data-binding
 * mappers use in their error messages.
 */
object AnalyticsEvents {

    /**
     * The event a screen code stands for, carrying [status]; null for a code no screen sends.
     * Codes, by the screens that send them: 4 home/back icon, 6 remove, 7 save, 9 tap on an
     * object, 11 edit from home, 13 premium icon, 14 settings drawer, 16 yearly plan, 18 rating
     * dialog closed, 19 rated on the store.
     */
    @JvmStatic
    fun event(status: String, code: Int): NamedBundle? = when (code) {
        4 -> AppEvent.EditorHomeIcon(status)
        6 -> AppEvent.EditorRemove(status)
        7 -> AppEvent.EditorSave(status)
        9 -> AppEvent.EditorTap(status)
        11 -> AppEvent.HomeEdit(status)
        13 -> AppEvent.HomePremiumIcon(status)
        14 -> AppEvent.HomeSettings(status)
        16 -> AppEvent.InAppYearlyButton(status)
        18 -> AppEvent.RatingClose(status)
        19 -> AppEvent.RatingPlayStore(status)
        else -> null
    }

    /** Sends the event for [code] with [status] to [analytics]. */
    @JvmStatic
    fun logEvent(status: String, code: Int, analytics: PurchaseCallback) {
        val event = event(status, code)
        if (event == null) {
            Log.w("AnalyticsEvents", "no event for code $code")
            return
        }
        analytics.onResult(event)
    }

    /** Same as [logEvent]; the drawer and the premium icon call it by this name. */
    @JvmStatic
    fun track(status: String, code: Int, analytics: PurchaseCallback) = logEvent(status, code, analytics)

    @JvmStatic
    fun concat(prefix: String, value: Any?): String = prefix + value

    @JvmStatic
    fun i(prefix: String, value: Any?): String = prefix + value
}
