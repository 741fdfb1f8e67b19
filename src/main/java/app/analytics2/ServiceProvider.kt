/*
 * Builds a service on demand for use as a lazy body, chosen by kind: 0 gives an Amplitude client
 * with foreground tracking, 1 gives a datastore file path, and any other kind gives a
 * BillingClient builder with pending one-time purchases enabled, left for the caller to build.
 */
package app.analytics2

import android.app.Application
import android.content.Context
import java.io.File
import com.amplitude.api.Amplitude
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams

class ServiceProvider(
    private val context: Context,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> Amplitude.getInstance().apply {
                synchronized(this) {
                    // No API key is set in the app, so the client stays uninitialised.
                    initialize(this@ServiceProvider.context, null)
                }
                // Context must be the Application itself, or the cast throws ClassCastException.
                val application = this@ServiceProvider.context as Application
                enableForegroundTracking(application)
            }
            1 -> File(context.applicationContext.filesDir, "datastore/editor_hint_prefs.pb")
            else -> {
                val builder = BillingClient.newBuilder(context)
                builder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                builder
            }
        }
    }
}
