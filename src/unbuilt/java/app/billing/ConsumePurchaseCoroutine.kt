package app.billing

import android.text.TextUtils
import androidx.appcompat.widget.k_2
import billing.PurchaseWrapper
import billing.SuccessResult
import billing2.BillingResultForwarder
import com.google.android.gms.internal.play_billing.p_2
import g9.a0_2
import g9.b_2
import g9.c0_2
import g9.d_2
import g9.f_2
import g9.y_2
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun f_2.consumePurchase(purchase: PurchaseWrapper): SuccessResult<Unit> {
    val client = this
    val json = purchase.purchase.c
    // The "token" field wins; "purchaseToken" is read only when "token" is absent.
    val purchaseToken = json.optString("token", json.optString("purchaseToken"))
    if (purchaseToken == null) {
        throw IllegalArgumentException("Purchase token must be set")
    }
    val params = b_2(0)
    params.a = purchaseToken
    // Suspends until the listener resumes it, either from one of the failure branches below or
    // from the started request.
    suspendCancellableCoroutine { continuation ->
        val listener = BillingResultForwarder(continuation)
        // Failures before the request is started are reported straight to the listener
        if (!client.b()) {
            val result = c0_2.j
            val logEntry = a0_2.b(2, 3, result)
            (client.f as d_2).a(logEntry)
            listener.onResult(result)
        } else if (TextUtils.isEmpty(params.a)) {
            p_2.e("BillingClient", "Please provide a valid purchase token.")
            val result = c0_2.g
            val logEntry = a0_2.b(26, 3, result)
            (client.f as d_2).a(logEntry)
            listener.onResult(result)
        } else if (!client.l) {
            val result = c0_2.b
            val logEntry = a0_2.b(27, 3, result)
            (client.f as d_2).a(logEntry)
            listener.onResult(result)
        } else if (client.g(y_2(client, params, listener, 3), 30000L, k_2(client, listener, 14), client.c()) == null) {
            val result = client.e()
            val logEntry = a0_2.b(25, 3, result)
            (client.f as d_2).a(logEntry)
            listener.onResult(result)
        }
    }
    return SuccessResult(Unit)
}
