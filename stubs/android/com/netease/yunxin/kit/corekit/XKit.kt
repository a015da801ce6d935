// Stand-in for the vendor kit core (com.netease.yunxin.kit.corekit, not served by any registry): the service registry and the log the room SDK copy calls; the log writes to android.util.Log.
package com.netease.yunxin.kit.corekit

import android.content.Context
import android.util.Log
import com.netease.yunxin.kit.corekit.startup.Initializer

interface XKitService {
  val serviceName: String

  fun create(context: Context): XKitService

  fun onMethodCall(method: String, params: Map<String, Any>?): Any?

  fun getVersionName(): String

  fun dependencies(): List<Class<out Initializer<*>>>

  fun getAppKey(): String?
}

class XKit private constructor() {
  private val services = LinkedHashMap<String, XKitService>()

  fun registerService(service: XKitService) {
    services[service.serviceName] = service
  }

  companion object {
    private val instance = XKit()
    var defaultKey: String? = null
      private set

    @JvmStatic fun instance() = instance

    @JvmStatic fun setDefaultKey(appKey: String) {
      defaultKey = appKey
    }
  }
}

enum class XKitLogLevel(val priority: Int) { VERBOSE(Log.VERBOSE) }

class XKitLogOptions private constructor(val level: XKitLogLevel, val path: String?) {
  class Builder {
    private var level = XKitLogLevel.VERBOSE
    private var path: String? = null

    fun level(level: XKitLogLevel) = apply { this.level = level }

    fun path(path: String) = apply { this.path = path }

    fun build() = XKitLogOptions(level, path)
  }
}

interface XKitInitOptions {
  fun logOption(context: Context): XKitLogOptions
}

object XKitLog {
  private var level = XKitLogLevel.VERBOSE.priority

  @JvmStatic fun init(context: Context, options: XKitLogOptions) {
    level = options.level.priority
  }

  @JvmStatic fun api(tag: String, log: String, level: String?) = i(tag, "${level ?: "API"}: $log")

  @JvmStatic fun d(tag: String, log: String) = write(Log.DEBUG, tag, log)

  @JvmStatic fun i(tag: String, log: String) = write(Log.INFO, tag, log)

  @JvmStatic fun w(tag: String, log: String) = write(Log.WARN, tag, log)

  @JvmStatic fun e(tag: String, log: String) = write(Log.ERROR, tag, log)

  @JvmStatic fun e(tag: String, log: String, e: Throwable?) = write(Log.ERROR, tag, log + (e?.let { "\n" + Log.getStackTraceString(it) } ?: ""))

  private fun write(priority: Int, tag: String, log: String) {
    if (priority >= level) Log.println(priority, tag, log)
  }
}
