/*
 * Builds Retrofit API clients for the inference server, whose base URL is resolved from the
 * Context by InferenceApi.resolveBaseUrl. Each client uses an OkHttp client with the connection
 * interceptor followed by a logging interceptor. The companion passes SingletonHolder a creator
 * lambda that builds a VyroApiClient from a Context.
 */
package ai.prinolix.editor.download.apiclient

import ai.prinolix.editor.download.interceptor.NetworkConnectionInterceptor
import ai.prinolix.editor.download.utils.SingletonHolder

import android.content.Context
import app.dispatch.InferenceApi

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit

class NetworkFactory {

    private fun makeLoggingInterceptor(isDebug: Boolean): HttpLoggingInterceptor {
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level =
            if (isDebug)
                HttpLoggingInterceptor.Level.BODY
            else
                HttpLoggingInterceptor.Level.NONE
        return loggingInterceptor
    }

    private fun provideOkHttpClient(
        context: Context
    ): OkHttpClient {
        return OkHttpClient.Builder().apply {
            addInterceptor(NetworkConnectionInterceptor(context))
            // false selects Level.NONE, so this interceptor logs nothing.
            addInterceptor(makeLoggingInterceptor(false))
        }.build()
    }

    private fun provideRetrofit(context: Context): Retrofit {
        return Retrofit.Builder().apply {
            // The local server of the setting inference_server_url, as for inference.
            baseUrl(InferenceApi.resolveBaseUrl(context))
            client(provideOkHttpClient(context))
        }.build()
    }

    /**
     * The reified overload lets callers write provideApiClient<VyroApiClient>(context) instead of
     * passing the Class.
     */
    inline fun <reified T> provideApiClient(context: Context): T {
        return provideApiClient(context = context, service = T::class.java)
    }

    /**
     * Every call builds a fresh Retrofit and OkHttpClient, because nothing is cached in this
     * class.
     */
    fun <T> provideApiClient(context: Context, service: Class<T>): T {
        val retrofit = provideRetrofit(context)
        return retrofit.create(service)
    }

    companion object : SingletonHolder<VyroApiClient, Context>({
        NetworkFactory().provideApiClient(context = it, service = VyroApiClient::class.java)
    })
}
