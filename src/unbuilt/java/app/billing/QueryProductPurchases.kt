package app.billing

import android.text.TextUtils
import androidx.appcompat.widget.k_2
import billing.ErrorResult
import billing.PurchaseWrapper
import billing.SkuType
import billing.SuccessResult
import billing2.isOk
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.play_billing.i_2
import com.google.android.gms.internal.play_billing.p_2
import errors.BillingError
import g9.a0_2
import g9.a_2
import g9.c0_2
import g9.d_2
import g9.f_2
import g9.s_2
import g9.w_2
import g9.y_2
import kotlinx.coroutines.CompletableDeferred
import listeners.DeferredResultListener

/**
 * Suspends on the deferred, then maps an OK result to wrapped purchases and any other result to
 * ErrorResult with its code and message.
 */
suspend fun f_2.queryProductPurchases(productType: SkuType) = run {
    val client = this
    val builder = w_2()
    builder.c = productType.toString()
    if (builder.c == null) {
        throw IllegalArgumentException("Product type must be set")
    }
    val params = a_2(builder)
    val deferred = CompletableDeferred<s_2>()
    val listener = DeferredResultListener(deferred, 11)
    val type = params.c
    // Failures before the request is started complete the listener with an empty list
    if (!client.b()) {
        val result = c0_2.j
        val logEntry = a0_2.b(2, 9, result)
        (client.f as d_2).a(logEntry)
        listener.y(result, i_2.g)
    } else if (TextUtils.isEmpty(type)) {
        p_2.e("BillingClient", "Please provide a valid product type.")
        val result = c0_2.e
        val logEntry = a0_2.b(50, 9, result)
        (client.f as d_2).a(logEntry)
        listener.y(result, i_2.g)
    } else if (client.g(y_2(client, type, listener, 0), 30000L, k_2(client, listener, 11), client.c()) == null) {
        val result = client.e()
        val logEntry = a0_2.b(25, 9, result)
        (client.f as d_2).a(logEntry)
        listener.y(result, i_2.g)
    }
    // Every branch above either completes the listener or starts the request that completes it.
    val purchasesResult = deferred.await()
    if (isOk(purchasesResult.a)) {
        // Each purchase is wrapped one to one, so an empty list gives an empty success.
        SuccessResult((purchasesResult.b as Iterable<Purchase>).map { PurchaseWrapper(it) })
    } else {
        val error = BillingError(purchasesResult.a)
        ErrorResult(error.responseCode, error.debugMessage)
    }
}
