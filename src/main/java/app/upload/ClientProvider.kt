/*
 * Builds networking objects on demand. Type 0 yields an OkHttpClient with one-minute timeouts, a
 * context interceptor, a logging interceptor that logs nothing and a TLSv1.2 socket factory over
 * the platform trust store. Any other type yields a Retrofit instance. The Retrofit branch reads
 * the client and the base URL from Lazy values held by config, so those must hold an OkHttpClient
 * and a String or the casts throw.
 */
package app.upload

import android.content.Context
import app.dispatch.InferenceApi
import app.network.ContextInterceptor
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

// Type 0 builds the HTTP client, any other type the Retrofit instance.
class ClientProvider(val config: InferenceApi, private val type: Int) : () -> Any {
    override fun invoke(): Any {
        when (type) {
            0 -> {
                val builder: OkHttpClient.Builder = OkHttpClient.Builder()
                // The call timeout bounds the whole call, redirects included, on top of the
                // per-read and per-write limits.
                builder.callTimeout(1, TimeUnit.MINUTES)
                builder.readTimeout(1, TimeUnit.MINUTES)
                builder.writeTimeout(1, TimeUnit.MINUTES)

                builder.addInterceptor(ContextInterceptor(config.context as Context, 0))

                builder.addNetworkInterceptor(HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.NONE
                })
                builder.x509TrustManager()
                return builder.build()
            }
            else -> {
                val retrofitBuilder = Retrofit.Builder()
                val client = (config.httpClient as Lazy<*>).value as OkHttpClient
                retrofitBuilder.client(client)
                retrofitBuilder.baseUrl((config.baseUrl as Lazy<*>).value as String)
                return retrofitBuilder.build()
            }
        }
    }

    private fun OkHttpClient.Builder.x509TrustManager() {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        // A default-algorithm factory given a null KeyStore uses the system trust store, and
        // first() throws if it offers no X509 manager.
        val trustManager = factory.trustManagers.filterIsInstance<X509TrustManager>().first()
        val sslContext = SSLContext.getInstance("TLSv1.2")
        sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
        val socketFactory: SSLSocketFactory = sslContext.socketFactory
        sslSocketFactory(socketFactory, trustManager)
    }
}
