package app.network

import ai.prinolix.editor.download.exception.NoConnectivityException
import ai.prinolix.editor.download.utils.exts.isConnected
import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Fails a call before it is sent when the device has no network (the same check as
 * ai.prinolix.editor.download.interceptor.NetworkConnectionInterceptor). Kind 0 is the inference
 * client, kind 1 the asset downloader; both check the same way.
 */
class ContextInterceptor(private val context: Context, private val kind: Int) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!context.isConnected()) {
            throw NoConnectivityException()
        }
        return chain.proceed(chain.request().newBuilder().build())
    }
}
