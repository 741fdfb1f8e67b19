/*
 * Failed PurchaseResult carrying an error code and a message.
 */
package billing

data class ErrorResult(
    val code: BillingErrorCode,
    val message: String
) : PurchaseResult() {
    override fun toString(): String = "Error(code=$code, message=$message)"
}
