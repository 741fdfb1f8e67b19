/*
 * Wraps Android In-App Billing behind PaymentClient so that each billing operation becomes one
 * suspend call returning a PaymentResource. Every method asks the builder lambda for a new
 * BillingClient.Builder, runs its work inside withClient, or inside withPurchaseListener for
 * purchases, and maps billing types into the Vyro models. A BillingResponseException thrown inside
 * that work is caught and turned into PaymentResource.Error with the exception's code and message.
 * No state is kept between calls apart from the builder lambda.
 */
package ai.prinolix.payments.implementation

import ai.prinolix.payments.PaymentClient
import ai.prinolix.payments.exceptions.BillingResponseException
import ai.prinolix.payments.extensions.acknowledgePurchase
import ai.prinolix.payments.extensions.consumeAsync
import ai.prinolix.payments.extensions.queryPurchaseHistoryAsync
import ai.prinolix.payments.extensions.querySkuDetailsAsync
import ai.prinolix.payments.extensions.success
import ai.prinolix.payments.extensions.withClient
import ai.prinolix.payments.extensions.withPurchaseListener
import ai.prinolix.payments.models.PaymentResource
import ai.prinolix.payments.models.PaymentResponseCode
import ai.prinolix.payments.models.SkuType
import ai.prinolix.payments.models.VyroPurchase
import ai.prinolix.payments.models.VyroPurchaseRecord
import ai.prinolix.payments.models.VyroSkuDetails

import android.app.Activity

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.SkuDetailsParams

/**
 * Payment client for Android In-App Billing
 */
class VyroPaymentClient(val builder:()-> BillingClient.Builder) :PaymentClient {

    /**
     * Consumes the purchase identified by its purchase token and wraps the string that
     * consumeAsync returns in Success.
     */
    override suspend fun consumePurchase(purchase: VyroPurchase): PaymentResource<String> {
        return try {
            val response = withClient(builder()) { client ->
                val params = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                val purchaseResponse = client.consumeAsync(params)
                PaymentResource.Success(purchaseResponse)
            }
            response
        } catch (exception: BillingResponseException) {
            PaymentResource.Error(exception.code, exception.message)
        }
    }

    /**
     * Unlike the other queries, this one reports a failed billing result by returning Error from
     * inside the block rather than by throwing.
     */
    override suspend fun getActivePurchases(type: SkuType): PaymentResource<List<VyroPurchase>> {
        return try {
            val response = withClient(builder()) { client ->
                val purchases = client.queryPurchases(type.toString())
                // Success needs both a successful billing result and a non-null list, and that
                // null check is what lets the !! below go through. A successful result with a null
                // list still falls into the Error branch.
                if (purchases.billingResult.success && purchases.purchasesList != null) {
                    PaymentResource.Success(purchases.purchasesList!!.map { VyroPurchase(it) })
                } else {
                    // The exception is built only to derive a code and message from the billing
                    // result. It is never thrown.
                    val exception = BillingResponseException(purchases.billingResult)
                    PaymentResource.Error(exception.code, exception.message)
                }
            }
            response
        } catch (exception: BillingResponseException) {
            PaymentResource.Error(exception.code, exception.message)
        }

    }

    override suspend fun getPurchaseHistory(type: SkuType): PaymentResource<List<VyroPurchaseRecord>> {
        return try {
            val response = withClient(builder()) { client ->
                val purchaseHistorRecords = client.queryPurchaseHistoryAsync(type.toString())
                PaymentResource.Success(purchaseHistorRecords.map { VyroPurchaseRecord(it) })
            }
            response
        } catch (exception: BillingResponseException) {
            PaymentResource.Error(exception.code, exception.message)
        }
    }

    override suspend fun getSkuDetails(
        keys: List<String>,
        type: SkuType
    ): PaymentResource<List<VyroSkuDetails>> {
        return try {
            // The SKU query parameters are built before the client block runs, so that block
            // receives them ready-made.
            val params = SkuDetailsParams.newBuilder()
                .setSkusList(keys)
                .setType(type.toString())
                .build()
            val response = withClient(builder()) { client ->
                val skuDetailsList = client.querySkuDetailsAsync(params)
                PaymentResource.Success(skuDetailsList.map { VyroSkuDetails(it) })
            }
            response
        } catch (exception: BillingResponseException) {
            PaymentResource.Error(exception.code, exception.message)
        }
    }

    /**
     * Starts the purchase flow on the given activity and waits for the purchases that the listener
     * reports.
     */
    override suspend fun purchaseSku(
        activity: Activity,
        sku: VyroSkuDetails
    ): PaymentResource<VyroPurchase> {
        return try {
            val params = BillingFlowParams.newBuilder()
                .setSkuDetails(sku.skuDetails)
                .build()
            val response = withPurchaseListener(builder()) { client ->
                client.launchBillingFlow(activity,params)
            }
            // The listener may report several purchases, so only the one whose sku equals the
            // requested sku is kept. For example, if purchases for "a" and "b" arrive and "b" was
            // requested, the "b" purchase is returned.
            val purchase = response.firstOrNull { it.sku == sku.sku }
            return if (purchase != null) {
                PaymentResource.Success(VyroPurchase(purchase))
            } else {
                // If no reported purchase matches the requested sku, the result is an Error with
                // the generic ERROR code.
                val exception = BillingResponseException("No such purchase", PaymentResponseCode.ERROR)
                PaymentResource.Error(exception.code, exception.message)
            }
        } catch (exception: BillingResponseException) {
            PaymentResource.Error(exception.code, exception.message)
        }
    }

    override suspend fun acknowledgePurchase(purchase: VyroPurchase): PaymentResource<Unit> {
        return try {
            val response = withClient(builder()) { client ->
                val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase
                    .purchaseToken)
                    .build()
                // The call's return value is ignored. Success(Unit) is reached only if
                // acknowledgePurchase does not throw.
                client.acknowledgePurchase(params)
                PaymentResource.Success(Unit)
            }
            response
        } catch (exception: BillingResponseException) {
            PaymentResource.Error(exception.code, exception.message)
        }

    }
}
