package com.netease.yunxin.kit.roomkit.api

import android.net.Uri

import com.netease.yunxin.kit.roomkit.api.model.NEAudioOutputDevice
import com.netease.yunxin.kit.roomkit.api.model.NEMemberVolumeInfo

/**
 * 房间监听
 */
interface NERoomListener : NEPreviewRoomListener {
    /**
     * 房间信息发生变更
     *
     * @param properties 房间属性
     */
    fun onRoomPropertiesChanged(properties: Map<String, String>)

    /**
     * 自定义属性被删除
     *
     * @param properties 属性列表
     */
    fun onRoomPropertiesDeleted(properties: Map<String, String>)

    /**
     * 房间被关闭
     */
    fun onRoomEnded(reason: NERoomEndReason)

    /**
     * 成员自定义属性发生变化
     *
     * @param member 成员信息
     * @param properties  属性列表
     */
    fun onMemberPropertiesChanged(member: NERoomMember, properties: Map<String, String>)

    /**
     * 成员自定义属性被删除
     *
     * @param member 成员信息
     * @param properties  属性列表
     */
    fun onMemberPropertiesDeleted(member: NERoomMember, properties: Map<String, String>)

    /**
     * 聊天室消息回调
     */
    fun onReceiveChatroomMessages(messages: List<NERoomChatMessage>)

    /**
     * 聊天室附件上传或下载进度
     *
     * @param messageUuid 消息 ID
     */
    fun onChatroomMessageAttachmentProgress(messageUuid: String, current: Long, total: Long)

    /**
     * Chatroom membership is reported apart from room membership. These callbacks cover the
     * chatroom, which is joined through NERoomChatController.joinChatroom. onMemberJoinRoom and
     * onMemberLeaveRoom cover the room itself, and the RTC callbacks cover the RTC channel.
     */
    fun onMemberJoinChatroom(members: List<NERoomMember>)

    /**
     * Counterpart of onMemberJoinChatroom. The list lets a single call report several members
     * leaving.
     */
    fun onMemberLeaveChatroom(members: List<NERoomMember>)

    /**
     * Room-level join, separate from the chatroom and RTC channel events. It delivers a list, so
     * one call may carry more than one member.
     */
    fun onMemberJoinRoom(members: List<NERoomMember>)

    /**
     * Room-level leave. Leaving the room is reported here, not through the chatroom or RTC channel
     * callbacks.
     */
    fun onMemberLeaveRoom(members: List<NERoomMember>)

    /**
     * 成员角色变更回调
     *
     * @param member 成员信息
     * @param oldRole 原角色
     * @param newRole 新角色
     */
    fun onMemberRoleChanged(member: NERoomMember, oldRole: NERoomRole, newRole: NERoomRole)

    /**
     * 成员音频改变回调
     *
     * @param member 成员信息
     * @param mute 是否静音
     * @param operateBy 操作者信息
     */
    fun onMemberAudioMuteChanged(member: NERoomMember, mute: Boolean, operateBy: NERoomMember?)

    /**
     * 成员视频状态改变回调
     *
     * @param member 成员信息
     * @param mute 是否关闭视频
     * @param operateBy 操作者信息
     */
    fun onMemberVideoMuteChanged(member: NERoomMember, mute: Boolean, operateBy: NERoomMember?)

    /**
     * 成员屏幕状态改变回调
     *
     * @param member 成员信息
     * @param isSharing 是否正在共享
     * @param operateBy 操作者信息
     */
    fun onMemberScreenShareStateChanged(
        member: NERoomMember,
        isSharing: Boolean,
        operateBy: NERoomMember?
    )

    /**
     * 成员白板状态改变回调
     *
     * @param member 成员信息
     * @param isSharing 是否正在共享
     * @param operateBy 操作者信息
     */
    fun onMemberWhiteboardStateChanged(
        member: NERoomMember,
        isSharing: Boolean,
        operateBy: NERoomMember?
    )

    /**
     * 音效播放结束回调
     *
     * @param effectId 音效id
     */
    fun onAudioEffectFinished(effectId: Int)

    /**
     * 成员加入RTC频道回调
     *
     * @param members 加入的成员
     */
    fun onMemberJoinRtcChannel(members: List<NERoomMember>)

    /**
     * 成员离开RTC频道回调
     *
     * @param members 离开的成员
     */
    fun onMemberLeaveRtcChannel(members: List<NERoomMember>)

    /**
     * RTC通话音量回调
     *
     * @param members 用户信息列表
     * @param myVolume 我的音量
     */
    fun onRtcRemoteAudioVolumeIndication(members: List<NEMemberVolumeInfo>, myVolume: Int)

    /**
     * RTC本地音量回调
     */
    fun onRtcLocalAudioVolumeIndication(volume: Int, isSpeaking: Boolean)

    /**
     * RTC通道报错回调
     *
     * @param code RTC错误码
     */
    fun onRtcChannelError(code: Int)

    /**
     * RTC音频设备变化回调
     *
     * @param device 当前音频设备
     */
    fun onRtcAudioOutputDeviceChanged(device: NEAudioOutputDevice)

    /**
     * 音效播放进度回调
     */
    fun onAudioEffectTimestampUpdate(id: Long, timeStampMS: Long)

    /**
     * 伴音播放状态变化回调
     */
    fun onAudioMixingStateChanged(state: Int)

    /**
     * 成员昵称变化回调
     */
    fun onMemberNameChanged(member: NERoomMember, newName: String)

    /**
     * 接收SEI数据回调
     */
    fun onRtcRecvSEIMsg(id: String, seiData: String)

    /**
     * 房间直播信息变化回调
     *
     * @param state 直播信息
     */
    fun onRoomLiveStateChanged(state: NERoomLiveState)

    /**
     * 白板出错回调
     */
    fun onWhiteboardError(errorCode: Int, msg: String)

    /**
     * 选择本地文件回调
     */
    fun onWhiteboardShowFileChooser(
        fileTypes: Array<String>,
        callback: NEValueCallback<Array<Uri>>
    )

    /**
     * 房间锁定状态变化回调
     */
    fun onRoomLockStateChanged(locked: Boolean)
}
