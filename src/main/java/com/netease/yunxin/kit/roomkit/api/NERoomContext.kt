package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.api.service.NESeatController

/**
 * 房间上下文
 */
interface NERoomContext {
    /**
     * 房间名称
     */
    val roomName: String

    /**
     * 房间 ID
     */
    val roomUuid: String

    /**
     * 房间密码
     */
    val password: String?

    /**
     * rtc 开始时间
     */
    val rtcStartTime: Long

    /**
     * 房间剩余时间
     */
    val remainingSeconds: Double?

    /**
     * 本端信息
     */
    val localMember: NERoomMember

    /**
     * 房间内其他成员信息列表
     */
    val remoteMembers: List<NERoomMember>

    /**
     * 直播控制器
     */
    val liveController: NERoomLiveController

    /**
     * 音视频功能控制器
     */
    val rtcController: NERoomRtcController

    /**
     * 聊天室消息功能控制器
     */
    val chatController: NERoomChatController

    /**
     * 白板控制器
     */
    val whiteboardController: NERoomWhiteboardController

    /**
     * 座位服务控制器
     */
    val seatController: NESeatController

    /**
     * 获取房间成员
     *
     * @param userUuid 成员uuid
     * @return 获取到的成员信息，未查询到返回null
     */
    fun getMember(userUuid: String): NERoomMember?

    /**
     * 修改成员姓名
     */
    fun changeMyName(name: String, callback: NECallback<Unit>)

    /**
     * 踢出成员
     */
    fun kickMemberOut(userUuid: String, callback: NECallback<Unit>)

    /**
     * 修改成员角色
     */
    fun changeMemberRole(userUuid: String, role: String, callback: NECallback<Unit>)

    /**
     * 移交Host
     */
    fun handOverMyRole(userUuid: String, callback: NECallback<Unit>)

    /**
     * 更新成员自定义属性
     *
     * @param userUuid 成员Id
     * @param key 属性key
     * @param value 属性values
     * @param callback 回调，成功返回Unit，失败返回错误
     */
    fun updateMemberProperty(
        userUuid: String,
        key: String,
        value: String,
        callback: NECallback<Unit>
    )

    /**
     * 删除成员自定义属性
     *
     * @param userUuid 成员Id
     * @param key 属性key
     * @param callback 回调，成功返回Unit，失败返回错误
     */
    fun deleteMemberProperty(
        userUuid: String,
        key: String,
        callback: NECallback<Unit>
    )

    /**
     * 添加房间状态监听
     */
    fun addRoomListener(listener: NERoomListener)

    /**
     * 移除房间状态监听
     */
    fun removeRoomListener(listener: NERoomListener)

    /**
     * 添加RTC统计回调
     */
    fun addRtcStatsListener(listener: NERoomRtcStatsListener)

    /**
     * 删除RTC统计回调
     */
    fun removeRtcStatsListener(listener: NERoomRtcStatsListener)

    /**
     * 房间是否已经上锁
     */
    fun isRoomLocked(): Boolean

    /**
     * 房间上锁
     *
     * @param callback 回调，成功返回Unit，失败返回错误
     */
    fun lockRoom(callback: NECallback<Unit>)

    /**
     * 房间解锁
     *
     * @param callback 回调，成功返回Unit，失败返回错误
     */
    fun unlockRoom(callback: NECallback<Unit>)

    /**
     * 离开房间
     *
     * @param callback 回调，成功返回Unit，失败返回错误
     */
    fun leaveRoom(callback: NECallback<Unit>)

    /**
     * 关闭房间
     *
     * @param callback 回调，成功返回Unit，失败返回错误
     */
    fun endRoom(force: Boolean, callback: NECallback<Unit>)

    /**
     * 更新房间自定义属性
     *
     * @param key 属性key
     * @param value 属性value
     * @param callback 回调，成功返回Unit，失败返回错误
     */
    fun updateRoomProperty(
        key: String,
        value: String,
        notify: String? = null,
        callback: NECallback<Unit>
    )

    /**
     * 删除房间自定义属性
     *
     * @param key 属性key
     * @param callback 回调，成功返回Unit，失败返回错误
     */
    fun deleteRoomProperty(key: String, callback: NECallback<Unit>)

    /**
     * 获取房间属性
     */
    fun getRoomProperties(): Map<String, String>

    /**
     * SIP相关ID
     */
    val sipCid: String?
}
