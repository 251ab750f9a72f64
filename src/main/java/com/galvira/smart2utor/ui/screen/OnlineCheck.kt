/*
 * Exposes a connectivity test on the given context as a suspending call; the test reads the active
 * network's capabilities and decides by its transport type.
 */
package com.galvira.smart2utor.ui.screen

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

internal class OnlineCheck(private val context: Context) {
    suspend operator fun invoke(): Boolean = context.isInternetAvailable()
}

/** True when there is an active Wi-Fi, mobile or Ethernet network. */
internal fun Context.isInternetAvailable(): Boolean {
    // If no connectivity service is available, the answer is false.
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    // If no capabilities are returned for the active network, the answer is false.
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
}
