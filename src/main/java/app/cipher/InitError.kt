package app.cipher

/**
 * Two errors are equal when their throwables are equal, and hashCode follows the same rule.
 */
class InitError(throwable: Exception) : InitResult() {
    val throwable: Throwable = throwable

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is InitError) {
            return false
        }
        return throwable == other.throwable
    }

    override fun hashCode(): Int = throwable.hashCode()

    override fun toString(): String = "Error(throwable=$throwable)"
}
