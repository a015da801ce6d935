/*
 * Wraps the nullable value of the whiteboard sharing UUID property.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class WhiteboardSharingUuidProperty(
  val value: String?
)
