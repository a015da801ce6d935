// Stand-in for the vendor kit utilities (com.netease.yunxin.kit.common.utils, not served by any registry): listener registry, network state, process and collection helpers that the room SDK copy calls.
package com.netease.yunxin.kit.common.utils

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo
import android.os.Process
import java.io.ByteArrayInputStream
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.GZIPInputStream
import kotlin.text.toLongOrNull as parseLongOrNull

/** Listeners in the order they were added; each is added once. */
class ListenerRegistry<T> {
  private val listeners = CopyOnWriteArrayList<T>()

  val size: Int get() = listeners.size

  fun addListener(listener: T) {
    listeners.addIfAbsent(listener)
  }

  fun removeListener(listener: T) {
    listeners.remove(listener)
  }

  fun clear() {
    listeners.clear()
  }

  fun notifyListeners(action: T.() -> Unit) {
    listeners.forEach { it.action() }
  }
}

@SuppressLint("StaticFieldLeak")
object XKitUtils {
  lateinit var applicationContext: Context
    private set

  @JvmStatic fun init(context: Context) {
    applicationContext = context.applicationContext
  }
}

object NetworkUtils {
  interface NetworkStateListener {
    fun onAvailable(network: NetworkInfo?)

    fun onLost(network: NetworkInfo?)
  }

  private val connectivity get() = XKitUtils.applicationContext.getSystemService(ConnectivityManager::class.java)
  private val callbacks = HashMap<NetworkStateListener, ConnectivityManager.NetworkCallback>()

  @JvmStatic fun isConnected() = connectivity.activeNetworkInfo?.isConnected == true

  @JvmStatic fun registerNetworkStatusChangedListener(listener: NetworkStateListener) {
    if (listener in callbacks) return
    val callback = object : ConnectivityManager.NetworkCallback() {
      override fun onAvailable(network: Network) = listener.onAvailable(connectivity.getNetworkInfo(network))

      override fun onLost(network: Network) = listener.onLost(connectivity.getNetworkInfo(network))
    }
    callbacks[listener] = callback
    connectivity.registerDefaultNetworkCallback(callback)
  }

  @JvmStatic fun unregisterNetworkStatusChangedListener(listener: NetworkStateListener) {
    callbacks.remove(listener)?.let { connectivity.unregisterNetworkCallback(it) }
  }
}

fun isMainProcess(context: Context): Boolean {
  val manager = context.getSystemService(ActivityManager::class.java) ?: return true
  val name = manager.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName ?: return true
  return name == context.packageName
}

fun gzipDecompress(data: ByteArray): String =
  GZIPInputStream(ByteArrayInputStream(data)).bufferedReader(Charsets.UTF_8).use { it.readText() }

fun <K, V> MutableMap<K, V>.removeWhen(predicate: (K, V) -> Boolean) {
  entries.removeAll { predicate(it.key, it.value) }
}

fun <T> MutableCollection<T>.removeWhen(predicate: (T) -> Boolean) {
  removeAll(predicate)
}

fun String?.toIntOrDefault(default: Int): Int = this?.toIntOrNull() ?: default

fun String?.toLongOrNull(): Long? = this?.parseLongOrNull()
