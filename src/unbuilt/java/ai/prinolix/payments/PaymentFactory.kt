/*
 * Keeps one lazily built PaymentClient. The first getClient call creates it with a billing client
 * builder that enables pending purchases. Later calls return that instance and ignore their
 * context.
 */
package ai.prinolix.payments

import ai.prinolix.payments.implementation.VyroPaymentClient
import android.content.Context
import com.android.billingclient.api.BillingClient

object PaymentFactory {

    private var client: PaymentClient? = null

    fun getClient(context: Context): PaymentClient {

        client = client ?: VyroPaymentClient {
            BillingClient.newBuilder(context)
                .enablePendingPurchases()
        }

        return checkNotNull(client)
    }
}
