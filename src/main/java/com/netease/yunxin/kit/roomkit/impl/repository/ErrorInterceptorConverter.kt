/*
 * Wraps a Retrofit body converter. Any reply decoded as an NEResult with a non-zero code is also
 * reported to the error reporter as an event with its code, message and request id. The caller
 * still receives the decoded object unchanged.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import okhttp3.ResponseBody
import retrofit2.Converter

/** Converts with [delegate] and reports every failed room-server result to [httpErrorReporter]. */
internal class ErrorInterceptorConverter(
  private val httpErrorReporter: HttpErrorReporter,
  private val delegate: Converter<ResponseBody, Any>,
) : Converter<ResponseBody, Any> {
  override fun convert(value: ResponseBody): Any? {
    val result = delegate.convert(value)
    if (result is NEResult<*> && result.code != 0) {
      httpErrorReporter.reportHttpErrorEvent(HttpErrorReporter.ErrorEvent(result.code, result.msg, result.requestId))
    }
    return result
  }
}
