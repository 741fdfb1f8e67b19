/*
 * Successful PurchaseResult holding any payload, which may be null.
 */
package billing

data class SuccessResult(val data: Any?) : PurchaseResult() {
    override fun toString(): String = "Success(data=$data)"
}
