/*
 * Holds whiteboard authentication fields: a nonce, a current time, a checksum and an optional key.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class WhiteBoardAuth(
  val nonce: String,
  val curTime: Long,
  val checksum: String,
  val wbKey: String?
)
