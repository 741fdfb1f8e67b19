/*
 * Holds the five remote settings that are handed to the cipher at startup.
 */
package ai.prinolix.cipher

data class CipherConfig(
    val algorithm: String,
    val size: Int,
    val transformation: String,
    val iv: String,
    val key: String
)
