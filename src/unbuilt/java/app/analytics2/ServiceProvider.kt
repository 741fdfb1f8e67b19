package app.analytics2

import amplitude.ActivityLifecycleTracker
import amplitude.AmplitudeClient
import amplitude.AmplitudeRegistry
import android.app.Application
import android.content.Context
import app.removal.ApiKeys
import billingclient.BillingClientBuilder
import datastore.DataStoreFiles
import pendingpurchases.PendingPurchasesConfig

/**
 * Kind picks the service: 0 gives the shared Amplitude client, 1 gives the data store file, and
 * any other kind gives a billing client builder.
 */
class ServiceProvider(
    private val context: Context,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            // Locking on the registry class means concurrent callers share one client per instance
            // name instead of each creating and storing its own.
            0 -> synchronized(AmplitudeRegistry::class.java) {
                val instanceName = ApiKeys.key(null)
                val clients = AmplitudeRegistry.clients
                var client = (clients[instanceName] as AmplitudeClient?)
                if (client == null) {
                    client = AmplitudeClient(instanceName)
                    clients[instanceName] = client
                }
                client
            }.apply {
                // Initialisation is locked on the client, so two threads cannot initialise the
                // same client at once.
                synchronized(this) {
                    initialize(this@ServiceProvider.context)
                }
                // The context must be the Application; any other context throws ClassCastException
                // here.
                val application = this@ServiceProvider.context as Application
                if (!usingForegroundTracking) {
                    if (checkContextAndOptOut("enableForegroundTracking()")) {
                        application.registerActivityLifecycleCallbacks(ActivityLifecycleTracker(this))
                    }
                }
                foregroundTrackingPending = false
            }
            1 -> DataStoreFiles.file(context, "editor_hint_prefs.pb")
            else -> {
                val builder = BillingClientBuilder(context)
                builder.pendingPurchasesConfig = PendingPurchasesConfig(0)
                builder
            }
        }
    }
}
