package cn.com.brivirio.toolkit.net.connection

import androidx.annotation.MainThread

/**
 * An observer that notifies a [Listener] when the device's data connectivity changes.
 */
interface NetworkObserver {
    /**
     * A listener to be notified when the device's data connectivity changes.
     */
    interface Listener {
        /**
         * 网络状态的回调监听
         *
         * @param isConnected The current network connection status.
         */
        @MainThread
        fun onConnectivityChange(isConnected: Boolean)
    }
}
