/*
 * Registers, when constructed, a callback for networks with internet capability, and exposes its
 * manager and listener so that callback can recompute connectivity and report the result.
 */
package cn.com.brivirio.toolkit.net.connection

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkRequest

/**
 * The missing-permission warning is suppressed because the factory only builds this class once
 * ACCESS_NETWORK_STATE is granted.
 */
@SuppressLint("MissingPermission")
internal class RealNetworkObserver(
    val connectivityManager: ConnectivityManager,
    val listener: NetworkObserver.Listener,
) : NetworkObserver {

    init {
        // 监听具备互联网能力的网络的可用与丢失
        val networkCallback = RealNetworkObserverNetworkCallback(this)
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NET_CAPABILITY_INTERNET)
            .build()
        // Construction therefore has a system side effect, and a failure here propagates to the
        // factory.
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }
}
