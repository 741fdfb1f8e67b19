/*
 * Holds a token string with its Long timestamp, and is compared by value.
 */
package app.session

data class AuthToken(
    val token: String,
    val timestamp: Long
) {
    override fun toString(): String = "Token(token=$token, timestamp=$timestamp)"
}
