/*
 * Receives events as a PurchaseCallback, but its onResult ignores them; init builds a lazy
 * AppsFlyer initializer bound to this tracker.
 */
package app.analytics2

import android.content.Context
import app.billing.callback.PurchaseCallback
import app.analytics.NamedBundle

class AppsFlyerTracker(val context: Context) : PurchaseCallback {
    init {
        lazy(DeferredInitializer(this, 0))
    }

    override fun onResult(event: NamedBundle) {
    }
}
