package billing

/**
 * State of a purchase as Play Billing numbers it.
 */
enum class PurchaseState(val value: Int) {
    UNSPECIFIED_STATE(0),
    PURCHASED(1),
    PENDING(2);

    companion object {
        val byValue: Map<Int, PurchaseState> = entries.associateBy { it.value }
    }
}
