package com.netease.yunxin.kit.roomkit.api

/**
 * 直播控制器
 */
interface NERoomLiveController : NEBaseController {

    /**
     * 获取房间直播信息。
     * @return 房间直播信息
     */
    fun getLiveInfo(): NERoomLiveInfo?

    /**
     * 开始直播
     * @param liveInfo 直播参数信息。
     * @param callback 回复回调。成功时携带 liveConfig。
     */
    fun startLive(liveInfo: NERoomLiveRequest, callback: NECallback<NERoomLiveInfo>)

    /**
     * 更新直播信息
     *
     * @param liveInfo 直播参数信息。
     * @param callback 回复回调。成功时携带 liveConfig。
     */
    fun updateLive(liveInfo: NERoomLiveRequest, callback: NECallback<NERoomLiveInfo>)

    /**
     * 停止直播
     * @param callback 回复回调
     */
    fun stopLive(callback: NECallback<Unit>)

    /**
     * 添加直播CDN推流任务
     *
     * @param task 直播CDN推流任务信息
     * @param callback 异步回调
     */
    fun addLiveStreamTask(task: NERoomLiveStreamTaskInfo, callback: NECallback<Unit>? = null)

    /**
     * 更新直播CDN推流任务
     *
     * @param task 直播CDN推流任务信息
     * @param callback 异步回调
     */
    fun updateLiveStreamTask(task: NERoomLiveStreamTaskInfo, callback: NECallback<Unit>?)

    /**
     * 移除直播CDN推流任务
     *
     * @param taskId 任务ID
     * @param callback 异步回调
     */
    fun removeLiveStreamTask(taskId: String, callback: NECallback<Unit>? = null)
}
