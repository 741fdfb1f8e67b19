package ai.prinolix.payments.extensions

import ai.prinolix.payments.PaymentClient
import ai.prinolix.payments.models.PaymentResource
import ai.prinolix.payments.models.SkuType
import ai.prinolix.payments.models.VyroPurchase
import ai.prinolix.payments.models.VyroSkuDetails
import ai.prinolix.payments.models.transformWithResource

/**
 * Get active purchases related to type SUBS and INAPP in an integrated list.
 */
suspend fun PaymentClient.getAllActivePurchases(): PaymentResource<List<VyroPurchase>> =
    getActivePurchases(SkuType.INAPP).transformWithResource(
        resource = getActivePurchases(SkuType.SUBS),
        transform = { app, sub -> app + sub }
    )

/**
 * Get all sku details related to type SUBS and INAPP in an integrated list.
 */
suspend fun PaymentClient.getAllSku(inApp: List<String>, subscription: List<String>): PaymentResource<List<VyroSkuDetails>> =
    getSkuDetails(inApp, SkuType.INAPP).transformWithResource(
        resource = getSkuDetails(subscription, SkuType.SUBS),
        transform = { app, sub -> app + sub }
    )
