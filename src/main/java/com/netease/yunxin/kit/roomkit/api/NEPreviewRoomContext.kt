package com.netease.yunxin.kit.roomkit.api

/**
 * 提供房间的预览的环境。该接口提供开启网络检测的能力
 */
interface NEPreviewRoomContext {


    /**
     * 添加预览侦听器。用于预览
     *
     * @param listener 预览侦听器
     */
    fun addPreviewRoomListener(listener: NEPreviewRoomListener)

    /**
     * 移除预览侦听器。用于预览
     *
     * @param listener 预览侦听器
     */
    fun removePreviewRoomListener(listener: NEPreviewRoomListener)

    /**
     * 获取预览RTC控制器
     *
     */
    val previewController: NEPreviewRoomRtcController
}
