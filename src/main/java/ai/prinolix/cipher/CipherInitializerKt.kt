/*
 * Module-internal log tag used when cipher initialization succeeds.
 */
package ai.prinolix.cipher

internal const val TAG = "CipherInitializer"
