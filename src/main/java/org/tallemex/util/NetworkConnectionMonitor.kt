package org.tallemex.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.lifecycle.LiveData
import org.tallemex.ui.main.fragments.ConnectionType
import timber.log.Timber

/**
 * The kind of the current network connection ([connectionType]), and, while the default network callback
 * is registered, whether a connection exists, as LiveData.
 */
class NetworkConnectionMonitor(context: Context) : LiveData<Boolean>() {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    private var isRegistered = false

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            postValue(true)
        }

        override fun onLost(network: Network) {
            postValue(connectionType != ConnectionType.NO_CONNECTION)
        }
    }

    val connectionType: ConnectionType
        get() {
            val manager = connectivityManager ?: return ConnectionType.NO_CONNECTION
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
            return when {
                capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ->
                    ConnectionType.NO_CONNECTION
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ConnectionType.WIFI
                else -> ConnectionType.MOBILE_DATA
            }
        }

    fun registerDefaultNetworkCallback() {
        if (isRegistered || connectivityManager == null) return
        postValue(connectionType != ConnectionType.NO_CONNECTION)
        try {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
            isRegistered = true
        } catch (e: Exception) {
            Timber.w(e, "Could not register the network callback.")
        }
    }

    fun unregisterDefaultNetworkCallback() {
        if (!isRegistered) return
        connectivityManager?.unregisterNetworkCallback(networkCallback)
        isRegistered = false
    }
}
