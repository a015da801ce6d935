package com.netease.yunxin.kit.roomkit.api.model

/**
 * Audio track and play statistics.
 */
data class NERoomRtcAudioRecvStats(
    /** UUID of the stream sender. */
    var userUuid: String,
    /** List of layer information. */
    var layers: List<NERoomRtcAudioLayerRecvStats>
)
