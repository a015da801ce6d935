// Stand-in for the vendor kit core (com.netease.yunxin.kit.corekit, not served by any registry): the API-call reporter; no report server exists, so it writes the reports to the log.
package com.netease.yunxin.kit.corekit.report

import com.netease.yunxin.kit.corekit.XKitLog

class ApiCallbackEventInfo(
  val method: String,
  val code: Int = 0,
  val response: String? = null,
  val requestID: Long? = null
)

object XKitReporter {
  private const val TAG = "XKitReporter"
  private var lastId = 0L

  @JvmStatic @Synchronized
  fun beginReport(module: String, version: String, method: String, params: String): Long {
    XKitLog.i(TAG, "begin #${++lastId} $module $version $method $params")
    return lastId
  }

  @JvmStatic
  fun endReport(module: String, version: String, id: Long, code: Int, response: String?, success: Boolean) {
    XKitLog.i(TAG, "end #$id $module $version code=$code success=$success $response")
  }

  @JvmStatic
  fun reportApiCallbackEvent(module: String, version: String, info: ApiCallbackEventInfo) {
    XKitLog.i(TAG, "callback ${info.requestID} $module $version ${info.method} code=${info.code} ${info.response}")
  }
}
