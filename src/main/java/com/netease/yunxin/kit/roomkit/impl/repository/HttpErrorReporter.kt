/*
 * Reports HTTP error events and exposes them as a flow; msg may be null.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import kotlinx.coroutines.flow.Flow

interface HttpErrorReporter {
  fun reportHttpErrorEvent(event: ErrorEvent)
  val httpErrorEvents: Flow<ErrorEvent>

  data class ErrorEvent(val code: Int, val msg: String?, val requestId: String)
}
