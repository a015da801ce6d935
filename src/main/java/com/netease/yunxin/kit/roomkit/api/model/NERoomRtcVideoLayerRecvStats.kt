package com.netease.yunxin.kit.roomkit.api.model

/**
 * 视频接收详细统计信息
 *
 * 多层视频时的每一层的统计情况
 * @param layerType 层级
 * @param width 分辨率宽度
 * @param height 分辨率高度
 * @param receivedBitrate 接收码率（bps）
 * @param fps 帧率（fps）
 * @param packetLossRate 丢包率（%）
 * @param decoderOutputFrameRate 接收帧率（fps）
 * @param rendererOutputFrameRate 渲染帧率（fps）
 * @param totalFrozenTime 视频帧冻结总时长（ms）
 * @param frozenRate 视频帧冻结率
 * @param decoderName 视频解码器名称
 */
data class NERoomRtcVideoLayerRecvStats(
    var layerType: Int,
    var width: Int,
    var height: Int,
    var receivedBitrate: Int,
    var fps: Int,
    var packetLossRate: Int,
    var decoderOutputFrameRate: Int,
    var rendererOutputFrameRate: Int,
    var totalFrozenTime: Long,
    var frozenRate: Int,
    var decoderName: String? = null)
