/*
 * Maps integer billing response codes onto named enum constants, with ERROR as the fallback for
 * unknown values.
 */
package ai.prinolix.payments.models

enum class PaymentResponseCode {
    SERVICE_TIMEOUT,
    FEATURE_NOT_SUPPORTED,
    SERVICE_DISCONNECTED,
    OK,
    USER_CANCELED,
    SERVICE_UNAVAILABLE,
    BILLING_UNAVAILABLE,
    ITEM_UNAVAILABLE,
    DEVELOPER_ERROR,
    ERROR,
    ITEM_ALREADY_OWNED,
    ITEM_NOT_OWNED;

    companion object {
        private val codesByValue = mapOf(
            -3 to SERVICE_TIMEOUT,
            -2 to FEATURE_NOT_SUPPORTED,
            -1 to SERVICE_DISCONNECTED,
            0 to OK,
            1 to USER_CANCELED,
            2 to SERVICE_UNAVAILABLE,
            3 to BILLING_UNAVAILABLE,
            4 to ITEM_UNAVAILABLE,
            5 to DEVELOPER_ERROR,
            6 to ERROR,
            7 to ITEM_ALREADY_OWNED,
            8 to ITEM_NOT_OWNED,
        )

        /**
         * The lookup uses codesByValue, not the ordinal, which differs: OK has ordinal 3 but maps
         * from 0. For example, 7 gives ITEM_ALREADY_OWNED and 42 gives ERROR.
         */
        fun fromInt(type: Int): PaymentResponseCode = codesByValue[type] ?: ERROR
    }
}
