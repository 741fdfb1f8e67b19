package app.cipher

import android.content.Context

/**
 * Carries remote-config values as fetched; iv and key stay strings.
 */
data class CipherConfig(val context: Context, val algorithm: String, val size: Int, val transformation: String, val iv: String, val key: String)
