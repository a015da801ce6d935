/*
 * Per-user layout for live-stream transcoding: whether to push video and audio (both default to
 * true), an optional scale mode, and x, y, width, height and zOrder placement.
 */
package com.netease.yunxin.kit.roomkit.impl.live

import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamVideoScaleMode

data class RoomLiveStreamUserTranscoding(
  val uuid: String,
  val pushVideo: Boolean = true,
  val pushAudio: Boolean = true,
  val adaption: NERoomLiveStreamVideoScaleMode? = null,
  val x: Int,
  val y: Int,
  val width: Int,
  val height: Int,
  val zOrder: Int
)
