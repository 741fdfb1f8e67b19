/*
 * Reads the order id and purchase state out of a Purchase's original JSON, parsing the JSON again
 * on every property access. Equality, hashing and toString are all passed to the wrapped Purchase.
 */
package billing

import com.android.billingclient.api.Purchase
import org.json.JSONObject

/**
 * Wrapper for Purchase from Google Play
 */
class PurchaseWrapper(val purchase: Purchase) {
    /**
     * A missing or empty orderId throws IllegalStateException instead of returning an empty
     * string.
     */
    val orderId: String get() = JSONObject(purchase.originalJson).optString("orderId")?.takeIf { it.isNotEmpty() }
        ?: throw IllegalStateException("Pending transactions do not have an order id")
    
    val purchaseState: PurchaseState get() {
        val js = JSONObject(purchase.originalJson)
        // A raw state of 4 maps to 2, anything else to 1
        val state = if (js.optInt("purchaseState", 1) == 4) {
            2
        } else {
            1
        }
        // Falls back to UNSPECIFIED_STATE if byValue has no entry for the mapped number.
        return PurchaseState.byValue[state] ?: PurchaseState.UNSPECIFIED_STATE
    }
    
    override fun equals(other: Any?): Boolean = purchase == other
    override fun hashCode(): Int = purchase.hashCode()
    override fun toString(): String = purchase.toString()
}
