/*
 * Chooses a real or a no-op observer: a real one needs both a ConnectivityManager and the granted
 * ACCESS_NETWORK_STATE permission, and the factory returns EmptyNetworkObserver when either is
 * missing or construction throws. Because RealNetworkObserver registers its callback in its
 * constructor, this call alone starts the listener's notifications. The JvmName gives Java callers
 * the class NetworkObserverKt.
 */
@file:JvmName("NetworkObserverKt")

package cn.com.brivirio.toolkit.net.connection

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager

import androidx.core.content.ContextCompat

/**
 * @param context context: Context: 这是一个参数，它是一个 Context 对象，通常用于获取网络状态或进行其他与网络连接相关的操作。
 * 通过传入当前应用的上下文，您可以访问系统服务或执行其他需要应用上下文的任务。
 * @param lambda: NetworkObserver.Listener:这是一个参数，它是一个网络状态变化的回调。它的 onConnectivityChange 将在网络状态发生变化时被调用，
 * 以便您可以在应用程序中响应网络状态的变化。
 *
 * 这个 NetworkObserver 实现使用了网络回调来监听具备互联网能力（NetworkCapabilities.NET_CAPABILITY_INTERNET）的网络，
 * 当网络可用或丢失时，会触发回调。
 */
fun NetworkObserver(
    context: Context,
    lambda: NetworkObserver.Listener,
) = context.let { ctx ->
    // 获取一个 ConnectivityManager 对象，用于访问系统网络服务
    val connectivityManager: ConnectivityManager? =
        ContextCompat.getSystemService(ctx, ConnectivityManager::class.java)

    // Checked up front so the callback is only registered with the permission granted, which is
    // what RealNetworkObserver's lint suppression relies on.
    val permission =
        ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_NETWORK_STATE)

    if (connectivityManager == null || permission != PackageManager.PERMISSION_GRANTED) {
        EmptyNetworkObserver()
    } else {
        // 使用 try 代码块尝试创建 RealNetworkObserver，该网络观察者通过 ConnectivityManager.NetworkCallback 监听网络可用性。
        // 如果捕获到异常，则创建一个默认的空网络观察者，EmptyNetworkObserver
        try {
            // Registration runs inside this constructor, so any exception from
            // registerNetworkCallback is caught below.
            RealNetworkObserver(
                connectivityManager = connectivityManager,
                listener = lambda
            )
        } catch (exception: Exception) {
            EmptyNetworkObserver()
        }
    }
}
