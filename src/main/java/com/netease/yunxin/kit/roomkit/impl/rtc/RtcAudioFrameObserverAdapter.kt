/*
 * Bridges NERtc audio frame callbacks to a room-level observer, converting each frame with
 * toRoomKitRtcAudioFrame before forwarding it. Per-user callbacks first map the numeric RTC user
 * id to the member's userUuid through the shared room data, and skip the frame when that mapping
 * fails.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.audio.NERtcAudioFrame
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameObserver
import com.netease.yunxin.kit.roomkit.api.NERoomRtcAudioFrameObserver
import com.netease.yunxin.kit.roomkit.impl.model.RoomData

class RtcAudioFrameObserverAdapter(
    private val delegate: NERoomRtcAudioFrameObserver,
    private val roomData: RoomData,
) : NERtcAudioFrameObserver {

  override fun onRecordFrame(audioFrame: NERtcAudioFrame) {
    delegate.onRecordFrame(toRoomKitRtcAudioFrame(audioFrame))
  }

  override fun onPlaybackFrame(audioFrame: NERtcAudioFrame) {
    delegate.onPlaybackFrame(toRoomKitRtcAudioFrame(audioFrame))
  }

  override fun onMixedAudioFrame(audioFrame: NERtcAudioFrame) {
    delegate.onMixedAudioFrame(toRoomKitRtcAudioFrame(audioFrame))
  }

  override fun onPlaybackAudioFrameBeforeMixingWithUserID(
    userID: Long,
    audioFrame: NERtcAudioFrame
  ) {
    // The two-argument form reuses the channel-aware path with channel 0; the channel id does not
    // change which member is reported.
    onPlaybackAudioFrameBeforeMixingWithUserID(userID, audioFrame, 0L)
  }

  override fun onPlaybackAudioFrameBeforeMixingWithUserID(
    userID: Long,
    audioFrame: NERtcAudioFrame,
    channelID: Long
  ) {
    // Members are keyed by the id's decimal string, so user 1234 is looked up as "1234"; an
    // unknown id or a member with a null userUuid drops the frame without notifying the delegate.
    val roomMember = roomData.rtcId2members[userID.toString()] ?: return
    delegate.onPlaybackAudioFrameBeforeMixingWithUserID(roomMember.userUuid ?: return, toRoomKitRtcAudioFrame(audioFrame))
  }

  override fun onPlaybackSubStreamAudioFrameBeforeMixingWithUserID(
    userID: Long,
    audioFrame: NERtcAudioFrame,
    channelID: Long
  ) {
    val roomMember = roomData.rtcId2members[userID.toString()] ?: return
    delegate.onPlaybackSubStreamAudioFrameBeforeMixingWithUserID(roomMember.userUuid ?: return, toRoomKitRtcAudioFrame(audioFrame))
  }

  /**
   * Sub-stream record frames carry no user id, so they are forwarded directly like onRecordFrame.
   */
  override fun onRecordSubStreamAudioFrame(audioFrame: NERtcAudioFrame) {
    delegate.onRecordSubStreamAudioFrame(toRoomKitRtcAudioFrame(audioFrame))
  }
}
