package com.netease.yunxin.kit.roomkit.api.model

/**
 * @param videoLayers 多层视频时的每一层的统计情况
 *
 */
data class NERoomRtcVideoSendStats(
    // 多层视频
    var videoLayers: List<NERoomRtcVideoLayerSendStats>)
