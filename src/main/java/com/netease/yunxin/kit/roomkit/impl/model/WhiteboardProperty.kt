/*
 * Wraps the channel name carried by a whiteboard property.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class WhiteboardProperty(
  val channelName: String
)
