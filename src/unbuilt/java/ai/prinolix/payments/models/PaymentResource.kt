/*
 * Holds either a successful payment result or an error code with a message.
 */
package ai.prinolix.payments.models

sealed class PaymentResource<out T> {
    data class Success<out T>(val data: T) : PaymentResource<T>()
    data class Error<out T>(val code: PaymentResponseCode, val message: String) :
        PaymentResource<T>()
}
