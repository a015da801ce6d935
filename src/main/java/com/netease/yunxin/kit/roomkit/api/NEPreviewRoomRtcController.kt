package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcLastmileProbeConfig

/**
 * 预览RTC控制器
 *
 */
interface NEPreviewRoomRtcController:NERoomRtcBaseController {

    /**
     * 启动网络质量探测。
     *
     * @param config 网络质量探测配置信息
     * @see NERoomRtcLastmileProbeConfig
     */
    fun startLastmileProbeTest(config : NERoomRtcLastmileProbeConfig):Int

    /**
     * 停止网络质量探测。
     *
     */
    fun stopLastmileProbeTest():Int
}
