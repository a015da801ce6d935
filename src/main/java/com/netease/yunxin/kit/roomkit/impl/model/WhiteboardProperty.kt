package com.netease.yunxin.kit.roomkit.impl.model

/**
 * Wraps a single non-null channel name for the whiteboard property.
 */
internal data class WhiteboardProperty(
  val channelName: String
)
