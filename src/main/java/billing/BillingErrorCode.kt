package billing

/**
 * Billing response codes by name; map gives the code for a BillingResult's responseCode.
 */
enum class BillingErrorCode(val value: Int) {
    SERVICE_TIMEOUT(-3),
    FEATURE_NOT_SUPPORTED(-2),
    SERVICE_DISCONNECTED(-1),
    OK(0),
    USER_CANCELED(1),
    SERVICE_UNAVAILABLE(2),
    BILLING_UNAVAILABLE(3),
    ITEM_UNAVAILABLE(4),
    DEVELOPER_ERROR(5),
    ERROR(6),
    ITEM_ALREADY_OWNED(7),
    ITEM_NOT_OWNED(8),
    NETWORK_ERROR(12);

    companion object {
        /** Keys are the integer response codes; an unknown code has no entry. */
        val map: Map<Int, BillingErrorCode> = entries.associateBy { it.value }
    }
}
