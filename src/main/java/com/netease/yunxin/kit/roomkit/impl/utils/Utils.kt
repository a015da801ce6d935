/*
 * Suspends the calling coroutine until NetworkUtils reports a connection, and returns at once if
 * one already exists. Otherwise it registers a state listener whose onAvailable rechecks
 * connectivity, resumes the coroutine and then removes itself. Cancelling the coroutine also
 * removes the listener.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import android.annotation.SuppressLint
import android.net.NetworkInfo
import android.os.Handler
import android.os.Looper
import com.netease.yunxin.kit.common.utils.NetworkUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

@SuppressLint("MissingPermission")
suspend fun waitUntilNetworkAvailable() {
    // 如果网络已经有网了，直接返回
    if (NetworkUtils.isConnected()) {
        return
    }
    // 注册网络状态监听，等待网络可用后恢复
    return suspendCancellableCoroutine { cont ->
        val resumed = AtomicBoolean(false)
        val listener =
            object : NetworkUtils.NetworkStateListener {
                override fun onAvailable(networkInfo: NetworkInfo?) {
                    // 再次确认网络已连通
                    if (NetworkUtils.isConnected() && resumed.compareAndSet(false, true)) {
                        // The listener is removed through a post to the main looper rather than
                        // inline inside its own callback.
                        Handler(Looper.getMainLooper()).post {
                            NetworkUtils.unregisterNetworkStatusChangedListener(this)
                        }
                        cont.resume(Unit)
                    }
                }

                override fun onLost(networkInfo: NetworkInfo?) {
                    // 断网时无需处理
                }
            }

        NetworkUtils.registerNetworkStatusChangedListener(listener)
        // This unregisters the listener if the coroutine is cancelled before any network arrives.
        cont.invokeOnCancellation { NetworkUtils.unregisterNetworkStatusChangedListener(listener) }
    }
}
