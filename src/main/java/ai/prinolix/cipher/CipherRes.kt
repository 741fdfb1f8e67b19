/*
 * The three states reported by CipherInitializer.status: Loading, Success, or Error with its
 * cause.
 */
package ai.prinolix.cipher

sealed class CipherRes {
    object Success : CipherRes()
    object Loading : CipherRes()
    data class Error(val throwable: Throwable) : CipherRes()
}
