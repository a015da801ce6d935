package cn.com.brivirio.rtclib.data

import com.netease.yunxin.kit.roomkit.api.NERoomChatCustomMessage
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessageType

/**
 * Value holder for NERoomChatCustomMessage; toUserUuidList may be null, and every other field is
 * required.
 */
data class MeetingChatCustomMessage(
    /**
     * 会议聊天自定义消息
     *
     * @property fromNick 发送者昵称
     * @property fromUserUuid 发送者ID
     * @property messageType 消息类型
     * @property messageUuid 消息ID
     * @property time 时间
     * @property toUserUuidList 接受者ID列表
     * @property attachStr 消息内容
     */
    override val fromNick: String,
    override val fromUserUuid: String,
    override val messageType: NERoomChatMessageType,
    override val messageUuid: String,
    override val time: Long,
    override val toUserUuidList: List<String>?,
    override val attachStr: String
) : NERoomChatCustomMessage
