package com.netease.yunxin.kit.roomkit.api.model

/**
 * 媒体文件混音选项
 *
 * @param path 媒体文件的路径
 * @param loopCount 播放次数
 * @param sendEnabled 是否发送
 * @param sendVolume 发送音量
 * @param playbackEnabled 是否播放
 * @param playbackVolume 混音后的本地播放音量
 * @param startTimeStamp 播放起始时间戳
 * @param sendWithAudioType 发送媒体流类型
 */
data class NERoomCreateAudioMixingOption(
    val path: String,
    val loopCount: Int,
    val sendEnabled: Boolean,
    val sendVolume: Int,
    val playbackEnabled: Boolean,
    val playbackVolume: Int,
    val startTimeStamp: Long,
    val sendWithAudioType: NERoomRtcAudioStreamType
)
