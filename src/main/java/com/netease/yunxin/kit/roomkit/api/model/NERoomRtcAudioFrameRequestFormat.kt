package com.netease.yunxin.kit.roomkit.api.model

/**
 * 音频帧数据回调参数
 *
 * @param channels 声道数
 * @param sampleRate 采样率
 * @param opMode 回调参数
 */
data class NERoomRtcAudioFrameRequestFormat(
    var channels: Int,
    var sampleRate: Int,
    var opMode: Int = 1
)
