package com.netease.yunxin.kit.roomkit.api.model

/**
 * @param userUuid 用户ID
 * @param layers 各层级接收统计信息
 */
data class NERoomRtcVideoRecvStats(var userUuid: String, var layers:List<NERoomRtcVideoLayerRecvStats>)
