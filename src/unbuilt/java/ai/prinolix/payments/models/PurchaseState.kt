/*
 * Turns an integer purchase state into a constant, and unknown values such as 5 become
 * UNSPECIFIED_STATE.
 */
package ai.prinolix.payments.models

enum class PurchaseState(val value: Int) {
    UNSPECIFIED_STATE(0),
    PURCHASED(1),
    PENDING(2);

    companion object {
        private val statesByValue = values().associateBy { it.value }
        fun fromInt(type: Int): PurchaseState = statesByValue[type] ?: UNSPECIFIED_STATE
    }
}
