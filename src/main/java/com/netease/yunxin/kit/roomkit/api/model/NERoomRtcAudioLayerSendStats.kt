package com.netease.yunxin.kit.roomkit.api.model

/**
 * Media track statistics.
 */
data class NERoomRtcAudioLayerSendStats(
    /** Audio stream type. */
    var streamType: NERoomRtcAudioStreamType,
    /** Audio sending bitrate in kbps.  */
    var kbps: Int,
    /** Packet loss rate as a percentage. */
    var lossRate: Int,
    /** Network delay in ms. */
    var rtt: Long,
    /** Input volume level. */
    var volume: Int,
    /** Number of channels. */
    var numChannels: Int,
    /** Sending sampling rate in Hz. */
    var sentSampleRate: Int,
    /** Capturing volume. */
    var capVolume: Int = 0
)
