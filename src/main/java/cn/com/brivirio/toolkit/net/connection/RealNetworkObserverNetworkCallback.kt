/*
 * Turns available and lost events for single networks into one overall connected flag and passes
 * it to the observer's listener.
 */
package cn.com.brivirio.toolkit.net.connection

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET

internal class RealNetworkObserverNetworkCallback(
    private val observer: RealNetworkObserver,
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        checkConnectivity(network, true)
    }

    override fun onLost(network: Network) {
        checkConnectivity(network, false)
    }

    /**
     * The event decides only for its own network; any other network counts if it reports internet
     * capability, so losing Wi-Fi while mobile data with internet remains still reports true.
     */
    private fun checkConnectivity(network: Network, isAvailable: Boolean) {
        val isConnected = observer.connectivityManager.allNetworks.any {
            if (it == network) {
                isAvailable
            } else {
                observer.connectivityManager.getNetworkCapabilities(it)
                    ?.hasCapability(NET_CAPABILITY_INTERNET) == true
            }
        }
        observer.listener.onConnectivityChange(isConnected)
    }
}
