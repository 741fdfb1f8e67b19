/*
 * OkHttp interceptor that fails a request with NoConnectivityException before sending when the
 * device has no usable network, and otherwise forwards it unchanged.
 */
package ai.prinolix.editor.download.interceptor

import ai.prinolix.editor.download.exception.NoConnectivityException
import ai.prinolix.editor.download.utils.exts.isConnected
import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

internal class NetworkConnectionInterceptor(
    private val context: Context
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!context.isConnected()) {
            throw NoConnectivityException()
        }
        val request = chain.request()
        // The rebuilt request is a copy with no changes.
        val builder = request.newBuilder()
        return chain.proceed(builder.build())
    }
}
