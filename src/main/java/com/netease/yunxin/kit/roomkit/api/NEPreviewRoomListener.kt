package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcLastmileProbeResult

/**
 * 预览侦听器接口。使用时根据需要实现对应接口
 *
 */
interface NEPreviewRoomListener {

    /**
     * 本地视频流虚拟背景已启用回调。
     *
     * @param enabled 虚拟背景是否成功开启
     * @param reason 虚拟背景开启失败的原因
     */
    fun onRtcVirtualBackgroundSourceEnabled(enabled: Boolean, reason: Int)

    /**
     * 回调上次网络质量探测结果。
     * @param result 网络质量探测信息
     * @see NERoomRtcLastmileProbeResult
     */
    fun onRtcLastmileProbeResult(result: NERoomRtcLastmileProbeResult)

    /**
     * 回调 SDK 与服务器之间的网络质量。
     *
     * @param quality 网络质量
     */
    fun onRtcLastmileQuality(quality : Int)
}
