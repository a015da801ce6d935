package com.netease.yunxin.kit.roomkit.api

/**
 * 聊天室通知消息
 */
interface NERoomChatNotificationMessage : NERoomChatMessage {

    /**
     * 通知类型
     */
    val eventType: NERoomChatEventType

    /**
     * 通知内容
     */
    val members: List<NERoomMember>?

    /**
     * 发起人
     */
    val operateBy: NERoomMember?
}
