/*
 * Turns a failed BillingResult into an IllegalStateException carrying a PaymentResponseCode, which
 * can also be converted into a PaymentResource.Error.
 */
package ai.prinolix.payments.exceptions

import ai.prinolix.payments.models.PaymentResource
import ai.prinolix.payments.models.PaymentResponseCode
import com.android.billingclient.api.BillingResult

class BillingResponseException(
    private val errorMessage: String,
    val code: PaymentResponseCode
): IllegalStateException() {

    /**
     * Takes both the message and the code from the same billing result.
     */
    constructor(billingResult: BillingResult): this(
        errorMessage = billingResult.getErrorMessage(),
        code = PaymentResponseCode.fromInt(billingResult.responseCode)
    )

    override val message: String
        get() = errorMessage

    fun toPaymentResource() = PaymentResource.Error(code, this.message)
}

/**
 * Puts the debug message before the response code's name in brackets, and trim strips the leading
 * space left when the debug message is blank.
 */
fun BillingResult.getErrorMessage(): String {
    return "$debugMessage [${PaymentResponseCode.fromInt(responseCode).name}]".trim()
}
