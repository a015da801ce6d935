package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioFrame

/**
 * None of the six callbacks has a default body, so an implementation must override all of them,
 * including the sub-stream ones, even when it only needs mixed or playback frames.
 */
interface NERoomRtcAudioFrameObserver {
  /**
   * 混音后的音频帧数据回调 这里本质上是混音后的音频数据
   * @param frame [NERoomRtcAudioFrame]
   */
  fun onMixedAudioFrame(frame: NERoomRtcAudioFrame)

  /**
   * 本地录制的音频帧数据回调
   * @param frame [NERoomRtcAudioFrame]
   */
  fun onRecordFrame(frame: NERoomRtcAudioFrame)

  /**
   * 本地播放的音频帧数据回调
   * @param frame [NERoomRtcAudioFrame]
   */
  fun onPlaybackFrame(frame: NERoomRtcAudioFrame)

  /**
   * 指定用户播放的音频帧数据回调
   * @param userId String 指定用户ID
   * @param frame [NERoomRtcAudioFrame]
   */
  fun onPlaybackAudioFrameBeforeMixingWithUserID(userId: String, frame: NERoomRtcAudioFrame)

  /**
   * 子流混音前指定用户播放音频数据的回调
   * @param userId String 用户ID
   * @param frame [NERoomRtcAudioFrame]
   */
  fun onPlaybackSubStreamAudioFrameBeforeMixingWithUserID(
    userId: String,
    frame: NERoomRtcAudioFrame
  )

  /**
   * 子流录制的音频帧数据回调
   * @param frame [NERoomRtcAudioFrame]
   */
  fun onRecordSubStreamAudioFrame(frame: NERoomRtcAudioFrame)
}
