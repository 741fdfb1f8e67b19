/*
 * Wraps a billing-library Purchase and exposes its fields through read-only properties that read
 * the wrapped object again on each access.
 */
package ai.prinolix.payments.models

import com.android.billingclient.api.AccountIdentifiers
import com.android.billingclient.api.Purchase

/**
 * Because equals, hashCode and toString are written here, the data class does not generate them,
 * so the wrapped purchase alone decides them.
 */
data class VyroPurchase(internal val purchase: Purchase) {
    val accountIdentifiers: AccountIdentifiers? get() = purchase.accountIdentifiers
    val developerPayload: String get() = purchase.developerPayload
    val orderId: String get() = purchase.orderId
    val originalJson: String get() = purchase.originalJson
    val packageName: String get() = purchase.packageName
    /**
     * The raw integer goes through PurchaseState.fromInt, so any value other than 0, 1 or 2 reads
     * as UNSPECIFIED_STATE.
     */
    val purchaseState: PurchaseState get() = PurchaseState.fromInt(purchase.purchaseState)
    val purchaseTime: Long get() = purchase.purchaseTime
    val purchaseToken: String get() = purchase.purchaseToken
    val signature: String get() = purchase.signature
    val sku: String get() = purchase.sku
    val isAcknowledged: Boolean get() = purchase.isAcknowledged
    val isAutoRenewing: Boolean get() = purchase.isAutoRenewing

    // Equality, hashing and text are delegated to the wrapped purchase.
    override fun equals(other: Any?) = other is VyroPurchase && purchase == other.purchase

    override fun hashCode() = purchase.hashCode()

    override fun toString(): String = purchase.toString()
}
