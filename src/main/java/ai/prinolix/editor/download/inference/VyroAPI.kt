package ai.prinolix.editor.download.inference

import ai.prinolix.editor.download.interceptor.NetworkConnectionInterceptor

import android.content.Context

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit

/**
 * Generic interface for any inference call to the inference server.
 */
abstract class VyroAPI<T>(protected val context: Context) {

    private val client: OkHttpClient by lazy {
        val builder = OkHttpClient.Builder()
            .callTimeout(2, TimeUnit.MINUTES)
            .readTimeout(2, TimeUnit.MINUTES)
            .writeTimeout(2, TimeUnit.MINUTES)
            .addInterceptor(NetworkConnectionInterceptor(context = context))
            .addNetworkInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.NONE
            })
            .ignoreAllSSLErrors()
        builder.build()
    }

    /**
     * Retrofit instance for [baseUrl], built lazily on first use.
     */
    protected val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .client(client)
            .baseUrl(baseUrl)
            .build()
    }

    protected abstract val baseUrl: String

    /**
     * Makes a generic inference request to the server.
     */
    abstract suspend fun call(file: File, args: T, maskFile: File? = null): Result<BitmapBytes>
}
