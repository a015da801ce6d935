/*
 * Describes a member's audio, video and sub-video stream states, any of which may be absent.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class StreamsInfo(
  val audio: StreamState?,
  val video: StreamState?,
  val subVideo: StreamState?
) {

  /**
   * A stream counts as on only when its state is present and its value is exactly 1; null or any
   * other value reads as off.
   */
  val isAudioOn: Boolean
    get() = audio != null && audio.value == 1

  val isVideoOn: Boolean
    get() = video != null && video.value == 1

  val isSubVideoOn: Boolean
    get() = subVideo != null && subVideo.value == 1
}
