/*
 * Custom message value; room and sender may be null, and data defaults to empty.
 */
package com.netease.yunxin.kit.roomkit.api.service

data class NECustomMessage(
  val roomUuid: String?,
  val senderUuid: String?,
  val commandId: Int,
  val data: String = ""
)
