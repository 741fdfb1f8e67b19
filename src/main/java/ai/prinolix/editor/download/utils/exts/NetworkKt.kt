/*
 * Reports whether the device has an active network, choosing the check by API level.
 */
@file:JvmName("NetworkKt")

package ai.prinolix.editor.download.utils.exts

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

internal fun Context.isConnected(): Boolean {

    val cms = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // From API 23 on, the network counts only if it has cellular, Wi-Fi or Ethernet transport; no
    // active network yields null capabilities and so false.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val network = cms.activeNetwork
        val networkCapabilities = cms.getNetworkCapabilities(network)
        return networkCapabilities != null && (
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))

    } else {
        // Older versions rely on the NetworkInfo connected state; no active network gives false.
        val activeNetwork = cms.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnected
    }
}
