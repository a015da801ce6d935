package com.netease.yunxin.kit.roomkit.api.model

/**
 * Audio track and playback statistics.
 */
data class NERoomRtcAudioLayerRecvStats(
    /** Audio stream type. */
    var streamType: NERoomRtcAudioStreamType,
    /** Audio receiving bitrate in kbps (an aggregate). */
    var kbps: Int,
    /** Packet loss rate as a percentage (an aggregate). */
    var lossRate: Int,
    /** Output volume level. */
    var volume: Int,
    /** Total freeze time. */
    var totalFrozenTime: Long, //ms
    /** Freeze rate. */
    var frozenRate: Int // percentage
)
