package com.netease.yunxin.kit.roomkit.api.model

/**
 * Local audio track statistics.
 */
data class NERoomRtcAudioSendStats(
    /** Audio layer statistics. */
    var audioLayers: List<NERoomRtcAudioLayerSendStats>
)
