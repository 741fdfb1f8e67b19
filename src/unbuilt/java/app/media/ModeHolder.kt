/*
 * ModeHolder keeps one mutable integer, mode, and reads it in createCollection, i and createLoader
 * to decide what each of them builds or returns. The secondary constructors only fix the starting
 * mode: 23 with no arguments, 24 from JSON, and 0 or 1 from a position. Most other open members do
 * nothing, return false or hand back their argument, so subclasses can override them one at a
 * time. onResultCode and onDiagnosticCompressed log install results under the "ProfileInstaller"
 * tag.
 */
package app.media

import android.graphics.Path
import android.net.Uri
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.util.Base64
import android.util.Log
import cache.CacheEntry
import cache.CacheKey
import cache.CacheRef
import callbacks.Callback
import com.google.android.gms.internal.ads.gp1
import com.google.android.gms.internal.ads.n11
import com.google.android.gms.internal.ads.rm1
import com.google.android.gms.internal.ads.tz
import events.Observer
import keys.Key
import loader.ByteLoader
import loader.Loader
import loader.LoaderRegistry
import loader.Provider
import loader.StreamLoader
import org.json.JSONException
import org.json.JSONObject
import profile.Listener
import java.io.InputStream
import java.lang.ref.ReferenceQueue
import java.util.ArrayDeque
import java.util.concurrent.ConcurrentHashMap

open class ModeHolder(var mode: Int) :
    Listener,
    Callback,
    Provider,
    n11,
    Observer {
    override fun createCollection(): Any {
        // Only mode 0 yields a ConcurrentHashMap; every other value, negative ones included,
        // yields an empty ArrayDeque.
        if (mode != 0) {
            return ArrayDeque<Any?>()
        } else {
            return ConcurrentHashMap<Any, Any>()
        }
    }

    open fun createReference(
        key: CacheKey, id: Int, queue: ReferenceQueue<*>
    ): CacheRef {
        return CacheEntry(key, id, queue).reference
    }

    open fun isActive(): Boolean {
        return false
    }

    open fun isReady(): Boolean {
        return false
    }

    /**
     * The array, or null, is returned as given, with no copy made here.
     */
    open fun passThroughFilters(filters: Array<InputFilter?>?): Array<InputFilter?>? {
        return filters
    }

    open fun passThroughTransformation(method: TransformationMethod?): TransformationMethod? {
        return method
    }

    open fun setDebug(enabled: Boolean) {

    }

    open fun setTracing(enabled: Boolean) {

    }

    open fun reset() {

    }

    override fun onError(ignore: Throwable?) {

    }

    // The value produced depends on the mode this holder was created with.
    override fun i(): Any {
        val minusOne: Int = -1
        when (mode) {
            0 -> {
                val sdkLevel = com.google.android.gms.internal.ads.b_2.a
                try {
                    // Mode 0 loads the media3 factory Builder by name, builds it through its
                    // no-argument constructor and build(), and casts the result to tz; any
                    // reflection or cast failure is rethrown wrapped in IllegalStateException.
                    val builderClass =
                        Class.forName("androidx.media3.effect.DefaultVideoFrameProcessor\$Factory\$Builder")
                    val builder = builderClass.getConstructor().newInstance()
                    return builderClass.getMethod("build").invoke(builder) as tz
                } catch (e: Exception) {
                    throw IllegalStateException(e)
                }
            }

            1, 2 -> return minusOne
            3 -> throw IllegalStateException()
            4 -> return rm1()
            else -> {
                // Twelve bytes encode to exactly 16 URL-safe Base64 characters, because 12 is a
                // multiple of 3 and so needs no padding, while NO_WRAP keeps out the trailing
                // newline.
                val chars = ByteArray(12)
                gp1.h.nextBytes(chars)
                return Base64.encodeToString(chars, Base64.NO_WRAP or Base64.URL_SAFE)
            }
        }
    }

    open fun setCompressed(enabled: Boolean) {

    }

    open fun setVerbose(enabled: Boolean) {

    }

    override fun onResultCode(resultCode: Int, data: Any?) {
        lateinit var msg: String
        // A code not listed here, such as 9, leaves msg empty, and the empty text is still logged
        // at debug level.
        when (resultCode) {
            1 ->
                msg = "RESULT_INSTALL_SUCCESS"

            10 ->
                msg = "RESULT_INSTALL_SKIP_FILE_SUCCESS"

            11 ->
                msg = "RESULT_DELETE_SKIP_FILE_SUCCESS"

            2 ->
                msg = "RESULT_ALREADY_INSTALLED"

            3 ->
                msg = "RESULT_UNSUPPORTED_ART_VERSION"

            4 ->
                msg = "RESULT_NOT_WRITABLE"

            5 ->
                msg = "RESULT_DESIRED_FORMAT_UNSUPPORTED"

            6 ->
                msg = "RESULT_BASELINE_PROFILE_NOT_FOUND"

            7 ->
                msg = "RESULT_IO_EXCEPTION"

            8 ->
                msg = "RESULT_PARSE_EXCEPTION"

            else -> msg = ""
        }
        // Only codes 6, 7 and 8 are logged at error level, with data passed as the Throwable;
        // every other code is logged at debug level without it.
        when (resultCode) {
            6,
            7,
            8 ->
                Log.e("ProfileInstaller", msg, data as Throwable?)

            else -> Log.d("ProfileInstaller", msg)
        }
    }

    override fun onDiagnosticCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun createLoader(registry: LoaderRegistry): Loader<*> {
        when (mode) {
            // Only mode 27 gets a ByteLoader; every other mode wraps the registry's
            // Uri-to-InputStream loader.
            27 -> return ByteLoader(0)
        }
        return StreamLoader(
            registry.loaderFor(Uri::class.java, InputStream::class.java), 0
        )
    }

    @Throws(JSONException::class)
    constructor(json: JSONObject) :
            this(24) {
        // getInt throws JSONException when the key is missing or not numeric, while optInt falls
        // back to 0, so only the first key is required.
        json.getInt("commitmentPaymentsCount")
        json.optInt("subsequentCommitmentPaymentsCount")
    }

    constructor() :
            this(23)

    constructor(key: Key, mode: Int) :
            this(mode)

    // Only position 1 is kept; every other position falls back to mode 0.
    constructor(
        position: Int,
        exerciseId: Int
    ) : this(
        if (position != 1) 0 else 1
    )

    companion object {
        @JvmStatic
        fun createLinePath(
            startX: Float, startY: Float,
            endX: Float, endY: Float
        ): Path {
            // The path holds one straight segment, from start to end.
            val path = Path()
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path
        }
    }
}
