/*
 * Wraps a billing-library purchase history record and exposes some of its fields as getters that
 * delegate to it on every read.
 */
package ai.prinolix.payments.models

import com.android.billingclient.api.PurchaseHistoryRecord

/**
 * The history property is internal, so code outside the module sees only these getters and not the
 * record itself.
 */
data class VyroPurchaseRecord(internal val history: PurchaseHistoryRecord) {
    val developerPayload: String get() = history.developerPayload
    val originalJson: String get() = history.originalJson
    val purchaseTime: Long get() = history.purchaseTime
    val purchaseToken: String get() = history.purchaseToken
    val signature: String get() = history.signature
    val sku: String get() = history.sku

    // Equality, hashing and text are delegated to the wrapped history record.
    override fun equals(other: Any?) = other is VyroPurchaseRecord && history == other.history

    override fun hashCode() = history.hashCode()

    override fun toString(): String = history.toString()
}
