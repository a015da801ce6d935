package com.netease.yunxin.kit.roomkit.api.model

/**
 * 音频数据格式class
 *
 * @param type 音频数据格式
 * @param channels 声道数
 * @param sampleRate 采样率
 * @param bytesPerSample 每个采样点的字节数
 * @param samplesPerChannel 每个声道的采样点数
 */
data class NERoomRtcAudioFormat(
    val type: NERoomRtcAudioType,
    val channels: Int,
    val sampleRate: Int,
    val bytesPerSample: Int,
    val samplesPerChannel: Int
)
