package com.netease.yunxin.kit.roomkit.api

/**
 * 聊天室消息基类
 */
interface NERoomChatMessage {
    /**
     * 消息类型
     */
    val messageType: NERoomChatMessageType

    /**
     * 消息 ID
     */
    val messageUuid: String

    /**
     * 消息生成时间戳
     */
    val time: Long

    /**
     * 来源 ID
     */
    val fromUserUuid: String

    /**
     * 来源昵称
     */
    val fromNick: String

    /**
     * 目的 ID 列表
     */
    val toUserUuidList: List<String>?
}
