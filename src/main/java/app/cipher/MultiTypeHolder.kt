/*
 * MultiTypeHolder keeps three untyped slots whose meaning is chosen by kind, which each
 * constructor sets along with the slots it fills. Each method casts the slots to the types it
 * expects, so callers must use only the methods that match the constructor they used. For example,
 * kind 0 holds a CipherConfig, its key and a decrypting Cipher that decrypt() reuses. Kind 7 holds
 * three parallel tables that setTables() fills row by row. Kind 10 is built from an Intent and is
 * what toString() formats.
 */
package app.cipher

import android.content.ClipDescription
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.util.Base64
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import kotlinx.serialization.json.Json


import com.bumptech.glide.load.ImageHeaderParser

import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.crypto.SecretKey

import kotlin.reflect.KClass

open class MultiTypeHolder {
    companion object {
        var instance: MultiTypeHolder? = null

        @JvmStatic
        fun decodeBase64(encoded: String): ByteArray {
            return Base64.decode(encoded, Base64.DEFAULT)
        }
    }

    /** Selects the role this instance plays; what [first], [second] and [third] hold depends on it. */
    var kind: Int = 0
    /**
     * Holds, for example, a CipherConfig (kind 0), a Context (kind 1), the text tables (kind 7), a
     * LifecycleRegistry (kind 8), a ViewModelStore (kind 9) or a Uri (kind 10).
     */
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    /**
     * Decodes the key and IV from Base64 and initialises the cipher in decrypt mode here, so a bad
     * key, IV or transformation fails at construction. doFinal leaves the cipher ready for the
     * same key and IV, so decrypt() can run repeatedly.
     */
    constructor(config: CipherConfig) {
        kind = 0
        first = config
        second =
            SecretKeySpec(decodeBase64((first as CipherConfig).key), (first as CipherConfig).algorithm)
        val cipher = Cipher.getInstance((first as CipherConfig).transformation)
        cipher.init(
            Cipher.DECRYPT_MODE,
            second as SecretKey?,
            IvParameterSpec(decodeBase64((first as CipherConfig).iv))
        )
        third = cipher
    }

    constructor(context: Context, appDirPath: String, json: Json) {
        kind = 1
        first = context
        second = appDirPath
        third = json
    }

    /**
     * Passes the Intent's data, action and type to the general constructor with kind 10, which
     * toString() formats.
     */
    constructor(intent: Intent) : this(intent.data, intent.action, intent.type, 10)

    constructor(provider: LifecycleOwner) {
        kind = 8
        first = LifecycleRegistry(provider)
        // The no-argument Handler binds to the calling thread's Looper and throws if that thread
        // has none.
        second = Handler()
    }

    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) {
        kind = 9
        first = store
        second = factory
        third = extras
    }

    /**
     * Stores the slots unchecked; later casts in the methods decide whether they match the kind.
     */
    constructor(a: Any?, b: Any?, c: Any?, kind: Int) {
        this.kind = kind
        first = a
        second = b
        third = c
    }

    /**
     * The three arrays all have length sections and stay null until setTables() fills each index.
     */
    constructor(sections: Int) {
        kind = 7
        first = arrayOfNulls<Array<String>>(sections)
        second = arrayOfNulls<IntArray>(sections)
        third = arrayOfNulls<IntArray>(sections)
    }

    /**
     * Replaces the first slot whatever the kind; only null is rejected.
     */
    fun setBackendName(backendName: String?) {
        if (backendName == null) {
            throw NullPointerException("Null backendName")
        }
        first = backendName
    }

    @Suppress("UNCHECKED_CAST")
    fun setTables(index: Int, intsA: IntArray?, intsB: IntArray?, texts: Array<String>?) {
        (first as Array<Array<String>?>)[index] = texts
        (second as Array<IntArray?>)[index] = intsA
        (third as Array<IntArray?>)[index] = intsB
    }

    fun decrypt(cipherText: String): String {
        // The ciphertext is Base64-decoded before decryption and the plaintext bytes are read as
        // UTF-8.
        val bytes = (third as Cipher).doFinal(decodeBase64(cipherText))
        return String(bytes, Charsets.UTF_8)
    }

    fun getLastKnownLocation2(provider: String?): Location? {
        try {
            // A null provider makes !! throw, and that exception, like any other here, is logged
            // and ends in null.
            if ((second as LocationManager).isProviderEnabled(provider!!)) {
                return (second as LocationManager).getLastKnownLocation(provider)
            }
        } catch (e: Exception) {
            Log.d("TwilightManager", "Failed to get last known location", e)
        }
        return null
    }

    fun getExecutor(): Executor? {
        // Kind 11 keeps its executor in the first slot; every other kind reads it from the third.
        when (kind) {
            11 -> {
                return first as Executor?
            }

            else -> return third as Executor?
        }
    }

    override fun toString(): String {
        when (kind) {
            10 -> {
                val sb: StringBuilder = StringBuilder("NavDeepLinkRequest{")
                if (first as Uri? != null) {
                    sb.append(" uri=")
                    sb.append((first as Uri?).toString())
                }
                if (second as String? != null) {
                    sb.append(" action=")
                    sb.append(second as String?)
                }
                if (third as String? != null) {
                    sb.append(" mimetype=")
                    sb.append(third as String?)
                }
                sb.append(" }")
                return sb.toString()
            }
        }
        // Any kind other than 10 falls back to the default Object text.
        return super.toString()
    }
}
