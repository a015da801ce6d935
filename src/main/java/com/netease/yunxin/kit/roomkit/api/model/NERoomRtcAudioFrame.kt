package com.netease.yunxin.kit.roomkit.api.model

import java.nio.ByteBuffer

/**
 * 音频数据帧class
 *
 * @param format 音频数据格式 [NERoomRtcAudioFormat]
 * @param data 字节缓冲数据
 */
data class NERoomRtcAudioFrame(
    val format: NERoomRtcAudioFormat,
    val data: ByteBuffer
)
