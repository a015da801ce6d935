package com.netease.yunxin.kit.roomkit.api.model

/**
 * 视频发送详细统计信息
 * @param layerType 层级
 * @param capWidth 采集分辨率宽度
 * @param capHeight 采集分辨率高度
 * @param width 编码分辨率宽度
 * @param height 编码分辨率高度
 * @param sendBitrate 发送码率（bps）
 * @param encoderOutputFrameRate 编码帧率（fps）
 * @param captureFrameRate 摄像头采集帧率（fps）
 * @param targetBitrate 发送端总目标带宽（bps）
 * @param encoderBitrate 编码比特率（bps）
 * @param sentFrameRate 发送帧率（fps）
 * @param renderFrameRate 本地渲染帧率（fps）
 * @param encoderName 编码器名称
 */
data class NERoomRtcVideoLayerSendStats(
    var layerType: Int,
    var capWidth: Int,
    var capHeight: Int,
    var width: Int,
    var height: Int,
    var sendBitrate: Int,
    var encoderOutputFrameRate: Int,
    var captureFrameRate: Int,
    var targetBitrate: Int,
    var encoderBitrate: Int,
    var sentFrameRate: Int,
    var renderFrameRate: Int,
    var encoderName: String)
