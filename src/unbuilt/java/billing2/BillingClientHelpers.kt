package billing2

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import androidx.appcompat.widget.k_2
import app.billing2.BillingException
import billing.BillingErrorCode
import com.google.android.gms.internal.play_billing.p_2
import g9.a0_2
import g9.c0_2
import g9.d_2
import g9.e_2
import g9.f_2
import g9.l_2
import g9.v_2
import g9.y_2
import g9.z_2
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

// Helpers for dealing with the Google Play BillingClient
object BillingClientHelpers {
    /**
     * Only a b value of exactly 0 counts as OK; every other value is a failure.
     */
    fun isOkResult(result: l_2): Boolean = result.b == 0

    suspend fun queryProductDetails(client: f_2, params: v_2): List<*> =
        suspendCancellableCoroutine { cont ->
            val listener = SkuDetailsForwarder(cont)
            // Each branch that fails at once still calls the listener with an empty list, so the
            // continuation is resumed with BillingException instead of staying suspended.
            if (!client.b()) {
                val result = c0_2.j
                (client.f as d_2).a(a0_2.b(2, 7, result))
                listener.a(result, ArrayList<Any?>())
            } else if (!client.p) {
                p_2.e("BillingClient", "Querying product details is not supported.")
                val result = c0_2.o
                (client.f as d_2).a(a0_2.b(20, 7, result))
                listener.a(result, ArrayList<Any?>())
            } else if (client.g(y_2(client, params, listener, 1), 30000L, k_2(client, listener, 12), client.c()) == null) {
                val result = client.e()
                (client.f as d_2).a(a0_2.b(25, 7, result))
                listener.a(result, ArrayList<Any?>())
            }
        }

    suspend fun connect(client: f_2) {
        // Fast path that avoids suspending; client.b() is checked again inside the suspension.
        if (client.b()) {
            return
        }
        val isConnected = suspendCancellableCoroutine<Boolean> { cont ->
            val listener = BooleanResultForwarder(cont)
            if (client.b()) {
                p_2.d("BillingClient", "Service connection is valid. No need to re-initialize.")
                (client.f as d_2).b(a0_2.c(6))
                listener.a(c0_2.i)
            } else if (client.a == 1) {
                p_2.e("BillingClient", "Client is already in the process of connecting to billing service.")
                val result = c0_2.d
                (client.f as d_2).a(a0_2.b(37, 6, result))
                listener.a(result)
            } else if (client.a == 3) {
                p_2.e(
                    "BillingClient",
                    "Client was already closed and can't be reused. Please create another instance."
                )
                val result = c0_2.j
                (client.f as d_2).a(a0_2.b(38, 6, result))
                listener.a(result)
            } else {
                // client.a becomes 1 before binding, so a second connect takes the "already
                // connecting" branch; it returns to 0 if binding fails.
                client.a = 1
                p_2.d("BillingClient", "Starting in-app billing setup.")
                client.h = z_2(client, listener)
                val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                intent.setPackage("com.android.vending")
                val services: List<ResolveInfo>? = client.e.packageManager.queryIntentServices(intent, 0)
                // Error code reported when the billing service could not be bound
                var errorCode = 1
                // errorCode stays 1 when the first resolved service has no serviceInfo; the
                // branches below set 39, 40 or 41.
                var bound = false
                if (services != null && services.isNotEmpty()) {
                    // Only the first resolved service is used.
                    val serviceInfo: ServiceInfo? = services[0].serviceInfo
                    if (serviceInfo != null) {
                        val packageName = serviceInfo.packageName
                        val name: String? = serviceInfo.name
                        if ("com.android.vending" == packageName && name != null) {
                            val component = ComponentName(packageName, name)
                            // Binds to an explicit component, because Android 5.0 and later reject
                            // implicit service intents in bindService.
                            val explicitIntent = Intent(intent)
                            explicitIntent.component = component
                            explicitIntent.putExtra("playBillingLibraryVersion", client.b)
                            if (client.e.bindService(explicitIntent, client.h, 1)) {
                                p_2.d("BillingClient", "Service was bonded successfully.")
                                bound = true
                            } else {
                                p_2.e("BillingClient", "Connection to Billing service is blocked.")
                                errorCode = 39
                            }
                        } else {
                            p_2.e("BillingClient", "The device doesn't have valid Play Store.")
                            errorCode = 40
                        }
                    }
                } else {
                    errorCode = 41
                }
                if (!bound) {
                    client.a = 0
                    p_2.d("BillingClient", "Billing service unavailable on device.")
                    val result = c0_2.c
                    (client.f as d_2).a(a0_2.b(errorCode, 6, result))
                    listener.a(result)
                }
            }
        }
        if (!isConnected) {
            throw BillingException(BillingErrorCode.SERVICE_DISCONNECTED, "Failed to connect")
        }
    }

    suspend fun <T> withConnection(
        builder: e_2,
        function: suspend (connection: f_2) -> T
    ): T =
        withContext(Dispatchers.IO) {
            // Runs on Dispatchers.IO. The finally calls connection.a() even when function throws.
            builder.c = EmptyListener(0)
            val connection = builder.a().apply { connect(this) }
            try {
                function(connection)
            } finally {
                connection.a()
            }
        }

    /**
     * Only an active continuation is resumed; otherwise it is cancelled, so a late callback never
     * resumes it a second time.
     */
    fun <T> resumeWithResult(result: Result<T>, callback: CancellableContinuation<T>) {
        if (callback.isActive) {
            callback.resumeWith(result)
        } else {
            callback.cancel(null)
        }
    }
}
