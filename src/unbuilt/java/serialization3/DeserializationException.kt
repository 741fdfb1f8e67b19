/*
 * Wraps a failure cause under a fixed message; toString shows only that cause.
 */
package serialization3

data class DeserializationException(override val cause: Throwable?) : SerializationException("Serialization error") {

    override fun toString(): String {
        return "DeserializationException(cause=$cause)"
    }
}
