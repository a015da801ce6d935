/*
 * Whiteboard record whose drawable, open value and user UUID may be null; only the time is
 * required.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class WhiteboardInfo(
  val drawable: Int? = null,
  val openValue: Int? = null,
  val userUuid: String? = null,
  val time: Long
)
