/*
 * Receives the RTC engine's callback events. For most connection, user, stream and device events
 * it writes one info-level line through RoomLog under a single shared tag. The remaining events
 * are overridden with empty bodies, so they are accepted and dropped. Because the class is open,
 * subclasses override the events they act on. None of the shown methods keep state between calls.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import android.graphics.Rect
import com.netease.lava.nertc.sdk.AbsNERtcCallbackEx
import com.netease.lava.nertc.sdk.LastmileProbeResult
import com.netease.lava.nertc.sdk.NERtcUserJoinExtraInfo
import com.netease.lava.nertc.sdk.NERtcUserLeaveExtraInfo
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

/**
 * Each overridden method here does nothing beyond logging. A subclass that overrides one of them
 * and still wants the log line must call super; otherwise that line is no longer written.
 */
open class NERtcCallbackWrapper : AbsNERtcCallbackEx() {
  /**
   * Only the numeric code is logged; nothing here reacts to the error, so any recovery must happen
   * in a subclass.
   */
  override fun onError(code: Int) {
    RoomLog.i(TAG, "onError: $code")
  }

  override fun onWarning(code: Int) {
    RoomLog.i(TAG, "onWarning: $code")
  }

  /**
   * The message prints uid before elapsed, which is not parameter order. For example, result 0,
   * channel 5, elapsed 120, uid 9 is logged as "onJoinChannel: 0, 5, 9, 120 ms".
   */
  override fun onJoinChannel(result: Int, channelId: Long, elapsed: Long, uid: Long) {
    RoomLog.i(TAG, "onJoinChannel: $result, $channelId, $uid, $elapsed ms")
  }

  override fun onReJoinChannel(result: Int, channelId: Long) {
    RoomLog.i(TAG, "onReJoinChannel: $result, $channelId")
  }

  override fun onLeaveChannel(result: Int) {
    RoomLog.i(TAG, "onLeaveChannel: $result")
  }

  override fun onDisconnect(reason: Int) {
    RoomLog.i(TAG, "onDisconnect: $reason")
  }

  override fun onClientRoleChange(oldRole: Int, newRole: Int) {
    RoomLog.i(TAG, "onClientRoleChange: $oldRole, $newRole")
  }

  /**
   * The overload that carries extra info is the one that logs. A null info appears in the message
   * as "info=null".
   */
  override fun onUserJoined(uid: Long, info: NERtcUserJoinExtraInfo?) {
    RoomLog.i(TAG, "onUserJoined: uid=$uid, info=$info")
  }

  /**
   * Not use.
   */
  @Deprecated("")
  override fun onUserJoined(uid: Long) {
  }

  /**
   * The three-argument overload is the one that logs a leave; the deprecated two-argument form
   * below stays empty.
   */
  override fun onUserLeave(uid: Long, reason: Int, info: NERtcUserLeaveExtraInfo?) {
    RoomLog.i(TAG, "onUserLeave: uid=$uid, reason=$reason, info=$info")
  }

  /**
   * Left empty, so leave events are logged only through the three-argument overload above.
   */
  @Deprecated("")
  override fun onUserLeave(uid: Long, reason: Int) {
  }

  override fun onUserAudioStart(uid: Long) {
    RoomLog.i(TAG, "onUserAudioStart: $uid")
  }

  override fun onUserAudioStop(uid: Long) {
    RoomLog.i(TAG, "onUserAudioStop: $uid")
  }

  override fun onUserVideoStart(uid: Long, profile: Int) {
    RoomLog.i(TAG, "onUserVideoStart: $uid, $profile")
  }

  override fun onUserVideoProfileUpdate(uid: Long, profile: Int) {
    RoomLog.i(TAG, "onUserVideoProfileUpdate: $uid, $profile")
  }

  override fun onUserVideoStop(uid: Long) {
    RoomLog.i(TAG, "onUserVideoStop: $uid")
  }

  override fun onUserSubStreamVideoStart(uid: Long, maxProfile: Int) {
    RoomLog.i(TAG, "onUserSubStreamVideoStart: $uid, $maxProfile")
  }

  override fun onUserSubStreamVideoStop(uid: Long) {
    RoomLog.i(TAG, "onUserSubStreamVideoStop: $uid")
  }

  override fun onUserVideoMute(uid: Long, muted: Boolean) {
    RoomLog.i(TAG, "onUserVideoMute: $uid, $muted")
  }

  override fun onFirstAudioDataReceived(uid: Long) {
    RoomLog.i(TAG, "onFirstAudioDataReceived: $uid")
  }

  /**
   * Empty override: the event is ignored unless a subclass overrides it. The same holds for every
   * other empty body in this class.
   */
  override fun onAudioEffectTimestampUpdate(id: Long, timestampMs: Long) {
  }

  override fun onFirstVideoDataReceived(uid: Long) {
    RoomLog.i(TAG, "onFirstVideoDataReceived: $uid")
  }

  override fun onFirstAudioFrameDecoded(uid: Long) {
    RoomLog.i(TAG, "onFirstAudioFrameDecoded: $uid")
  }

  /**
   * Logs the decoded frame's width and height next to the uid.
   */
  override fun onFirstVideoFrameDecoded(uid: Long, width: Int, height: Int) {
    RoomLog.i(TAG, "onFirstAudioFrameDecoded: $uid, $width, $height")
  }

  override fun onVirtualBackgroundSourceEnabled(enabled: Boolean, reason: Int) {
  }

  override fun onUserSubStreamAudioStart(uid: Long) {
  }

  override fun onUserSubStreamAudioStop(uid: Long) {
  }

  override fun onUserSubStreamAudioMute(uid: Long, mute: Boolean) {
  }

  /**
   * The SEI text is logged as received; a null message is printed as "null".
   */
  override fun onRecvSEIMsg(uid: Long, seiMsg: String?) {
    RoomLog.i(TAG, "onRecvSEIMsg: userID=$uid seiMsg=$seiMsg")
  }

  override fun onLastmileProbeResult(result: LastmileProbeResult?) {
  }

  override fun onLastmileQuality(quality: Int) {
  }

  override fun onLocalVideoWatermarkState(videoStreamType: NERtcVideoStreamType?, state: Int) {
  }

  /**
   * Local volume events are ignored in both this form and the form with the voice-activity flag
   * further down.
   */
  override fun onLocalAudioVolumeIndication(volume: Int) {
  }

  override fun onAudioDeviceChanged(selectedDevice: Int) {
    RoomLog.i(TAG, "onAudioDeviceChanged: $selectedDevice")
  }

  override fun onAudioDeviceStateChange(deviceType: Int, deviceState: Int) {
    RoomLog.i(TAG, "onAudioDeviceStateChange: $deviceType, $deviceState")
  }

  override fun onVideoDeviceStageChange(cameraState: Int) {
    RoomLog.i(TAG, "onVideoDeviceStageChange: $cameraState")
  }

  override fun onAudioMixingStateChanged(reason: Int) {
  }

  override fun onAudioMixingTimestampUpdate(timestampMs: Long) {
  }

  override fun onAudioEffectFinished(id: Int) {
  }

  override fun onLiveStreamState(taskId: String?, url: String?, liveState: Int) {
  }

  /**
   * Connection type, reconnect start and connection state changes are all logged, so a connection
   * loss can be traced from the log alone.
   */
  override fun onConnectionTypeChanged(newConnectionType: Int) {
    RoomLog.i(TAG, "onConnectionTypeChanged: $newConnectionType")
  }

  override fun onReconnectingStart() {
    RoomLog.i(TAG, "onReconnectingStart")
  }

  override fun onConnectionStateChanged(state: Int, reason: Int) {
    RoomLog.i(TAG, "onConnectionStateChanged: $state $reason")
  }

  /**
   * The per-user volume array and the total volume are discarded, and the nullable array is never
   * read.
   */
  override fun onRemoteAudioVolumeIndication(volumes: Array<out NERtcAudioVolumeInfo>?, volume: Int) {
  }

  override fun onAudioRecording(code: Int, filePath: String?) {
  }

  override fun onMediaRelayStatesChange(state: Int, channelName: String?) {
  }

  override fun onMediaRelayReceiveEvent(event: Int, error: Int, channelName: String?) {
  }

  override fun onLocalPublishFallbackToAudioOnly(
    isFallback: Boolean,
    streamType: NERtcVideoStreamType?
  ) {
  }

  override fun onRemoteSubscribeFallbackToAudioOnly(
    uid: Long,
    isFallback: Boolean,
    streamType: NERtcVideoStreamType?
  ) {
  }

  override fun onCameraFocusChanged(rect: Rect?) {
  }

  override fun onCameraExposureChanged(rect: Rect?) {
  }

  /**
   * These stream-type overloads add the stream type to the message, so their lines can be told
   * apart from the uid-only forms above.
   */
  override fun onFirstVideoDataReceived(streamType: NERtcVideoStreamType?, uid: Long) {
    RoomLog.i(TAG, "onFirstVideoDataReceived: type=$streamType, uid=$uid")
  }

  override fun onFirstVideoFrameDecoded(streamType: NERtcVideoStreamType?, uid: Long, width: Int, height: Int) {
    RoomLog.i(TAG, "onFirstAudioFrameDecoded: type=$streamType, uid=$uid, width=$width, height=$height")
  }

  override fun onLocalAudioVolumeIndication(volume: Int, vadFlag: Boolean) {
  }

  override fun onUserAudioMute(uid: Long, mute: Boolean) {
    RoomLog.i(TAG, "onUserAudioMute: $uid, $mute")
  }

  /**
   * Only the event name is logged.
   */
  override fun onPermissionKeyWillExpire() {
    RoomLog.i(TAG, "onPermissionKeyWillExpire")
  }

  /**
   * Only the event name is written; the key, error and timeout values are not included in the log.
   */
  override fun onUpdatePermissionKey(key: String?, error: Int, timeout: Int) {
    RoomLog.i(TAG, "onUpdatePermissionKey")
  }

  /**
   * Like the other stream-type overloads, this one logs the stream type, uid and mute flag
   * together.
   */
  override fun onUserVideoMute(streamType: NERtcVideoStreamType?, uid: Long, mute: Boolean) {
    RoomLog.i(TAG, "onUserVideoMute: type=$streamType, uid=$uid, mute=$mute")
  }

  /**
   * Audio and video ban changes are ignored unless a subclass overrides this method.
   */
  override fun onMediaRightChange(isAudioBanned: Boolean, isVideoBanned: Boolean) {
  }

  /**
   * Every log line in this class uses this one tag, so filtering on it shows all RTC callback
   * traffic together.
   */
  companion object {
    private const val TAG = "RoomRtcCallback"
  }
}
