/*
 * Helpers for the inference clients. One sets an OkHttp builder's TLS socket factory, one turns a
 * Retrofit response into a Result with image bytes or a status-specific exception, and two build
 * multipart request parts. VyroService assembles a request with toFormData and toImageMultiPart,
 * sends it, and decodes the reply with toBitmapBytes. @file:JvmName fixes the Java-facing class
 * name as VyroAPIKt.
 */
@file:JvmName("VyroAPIKt")

package ai.prinolix.editor.download.inference

import java.io.File
import java.security.KeyStore
import java.security.SecureRandom

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import retrofit2.Response

/**
 * Configure the okhttp client builder to use a TLSv1.2 context backed by the platform's default trust store.
 */
internal fun OkHttpClient.Builder.ignoreAllSSLErrors(): OkHttpClient.Builder {
    val trustManagerFactory = TrustManagerFactory.getInstance(
        TrustManagerFactory.getDefaultAlgorithm()
    ).apply {
        // A null KeyStore makes the factory load the platform's default trusted certificates.
        init(null as KeyStore?)
    }
    // first() throws NoSuchElementException if the factory offers no X509 trust manager.
    val defaultTrustManager = trustManagerFactory.trustManagers
        .filterIsInstance<X509TrustManager>()
        .first()

    val socketFactory = SSLContext.getInstance("TLSv1.2").apply {
        val trustManagers = arrayOf<TrustManager>(defaultTrustManager)
        init(null, trustManagers, SecureRandom())
    }.socketFactory

    // OkHttp receives the same trust manager the socket factory was initialised with, so both
    // agree on which certificates are trusted.
    sslSocketFactory(socketFactory, defaultTrustManager)
    return this
}

/**
 * Maps the server response to a [BitmapBytes] result, or to a failure for error status codes.
 */
internal fun Response<ResponseBody>.toBitmapBytes(): Result<BitmapBytes> {
    // Only 200, 400, 415 and 500 get dedicated handling; for example, a 404 with reason "Not
    // Found" fails with "Unknown error: [404]: Not Found".
    return when (code()) {
        200 -> {
            // bytes() reads the entire body into memory and closes it.
            val data = BitmapBytes(body()!!.bytes())
            Result.success(data)
        }
        400 -> Result.failure(IllegalArgumentException("No image provided"))
        415 -> Result.failure(IllegalArgumentException("Invalid image extension"))
        500 -> Result.failure(IllegalStateException("Internal server error: " + message()))
        else -> Result.failure(IllegalStateException("Unknown error: [${code()}]: ${message()}"))
    }
}

// region Multipart
fun String.toFormData(): RequestBody {
    // The string becomes a body labelled multipart/form-data; for example, VyroService sends "1"
    // this way as its id field.
    return toRequestBody("multipart/form-data".toMediaType())
}

fun File.toImageMultiPart(parameterName: String): MultipartBody.Part {
    val fileBody = asRequestBody("image/jpeg".toMediaType())
    // The filename is the file's full name plus .jpg, so photo.png is sent as photo.png.jpg and is
    // always labelled image/jpeg, whatever its real format.
    return MultipartBody.Part.createFormData(parameterName, "$name.jpg", fileBody)
}
// endregion
