/*
 * Logs API begin, end and callback events, and sends only the RoomKit initialize call on to
 * XKitReporter. init must run first, because every other method reads the lateinit context.
 * Calling one earlier throws UninitializedPropertyAccessException. Outside the main process all
 * logging and reporting is skipped. beginApiReport returns a report id, and endApiReport uses it
 * to close the matching report.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import com.netease.yunxin.kit.common.utils.isMainProcess
import com.netease.yunxin.kit.corekit.XKit
import com.netease.yunxin.kit.corekit.report.ApiCallbackEventInfo
import com.netease.yunxin.kit.corekit.report.XKitReporter
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.impl.RoomXKitService

@SuppressLint("StaticFieldLeak")
internal object RoomReporter {

  private const val REPORT_MODULE_NAME = "RoomKit"

  /**
   * Set by init and held statically, which the lint suppression on the object allows.
   */
  private lateinit var context: Context

  fun beginApiReport(
    tag: String,
    method: String,
    map: Map<String?, Any?>? = null
  ): Long {
    if (isMainProcess(context)) {
      RoomLog.api(tag, "request begin method=$method param= $map")
      // Only the RoomKit initialize call starts a report; other calls are only logged.
      if (TextUtils.equals(tag,REPORT_MODULE_NAME) && TextUtils.equals(method,"initialize")) {
        return XKitReporter.beginReport(
          REPORT_MODULE_NAME,
          NERoomKit.instance.sdkVersions.roomKitVersion,
          "$tag#$method",
          "$map"
        )
      }
    }
    // Zero means no report was started, so endApiReport ignores it.
    return 0
  }

  fun endApiReport(reportId: Long, code: Int = 0, response: String? = null, success:Boolean = false) {
    if (isMainProcess(context) && reportId != 0L) {
      XKitReporter.endReport(
        REPORT_MODULE_NAME,
        NERoomKit.instance.sdkVersions.roomKitVersion,
        reportId,
        code,
        response,
        success
      )
    }
  }

  /**
   * The context is stored in every process. The app key and RoomKit service are registered only in
   * the main process.
   */
  fun init(context: Context, appKey: String) {
    RoomReporter.context = context
    if (isMainProcess(context)) {
      XKit.setDefaultKey(appKey)
      XKit.instance().registerService(RoomXKitService(appKey))
    }
  }

  fun reportApiCallbackEvent(
    tag: String,
    method: String,
    code: Int = 0,
    response: String? = null,
    requestId: Long?
  ) {
    if (isMainProcess(context)) {
      RoomLog.api(
        tag,
        "method=$method code=$code response=$response requestId=$requestId"
      )
      // As in beginApiReport, only the RoomKit initialize callback is reported.
      if (TextUtils.equals(tag,REPORT_MODULE_NAME) && TextUtils.equals(method,"initialize")) {
        XKitReporter.reportApiCallbackEvent(
          REPORT_MODULE_NAME,
          NERoomKit.instance.sdkVersions.roomKitVersion,
          ApiCallbackEventInfo(
            "$tag#$method",
            code = code,
            response = response,
            requestID = requestId
          )
        )
      }
    }
  }

  fun reportCallbackEvent(
    tag: String,
    method: String,
    code: Int = 0,
    response: String? = null
  ) {
    if (isMainProcess(context)) {
      RoomLog.api(
        tag,
        "method=$method code=$code response=$response"
      )
    }
  }

}
