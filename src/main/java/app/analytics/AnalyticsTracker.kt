package app.analytics

import app.billing.callback.PurchaseCallback

/**
 * The app's analytics sink as the home screens and the drawer hold it; events arrive through
 * onResult as NamedBundles. SdkEventTracker implements it.
 */
interface AnalyticsTracker : PurchaseCallback {
    /**
     * Sends [event]; the same as onResult.
     */
    fun log(event: NamedBundle) = onResult(event)

    /** The same as [log], under the name the drawer bindings call. */
    fun logEvent(event: NamedBundle) = onResult(event)
}
