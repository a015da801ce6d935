/*
 * Holds one room chat text message as a read-only value for NERoomChatTextMessage, with an avatar
 * string beside the interface's properties. equals, hashCode and toString all cover the same eight
 * constructor properties in the same order. This keeps equal instances equal in hash and in
 * printed form.
 */
package cn.com.brivirio.rtclib.data

import com.netease.yunxin.kit.roomkit.api.NERoomChatMessageType
import com.netease.yunxin.kit.roomkit.api.NERoomChatTextMessage

class MeetingChatTextMessage(
    val avatar: String?,
    override val fromNick: String,
    override val fromUserUuid: String,
    override val messageType: NERoomChatMessageType,
    override val messageUuid: String,
    override val time: Long,
    override val toUserUuidList: List<String>?,
    override val text: String
) : NERoomChatTextMessage {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MeetingChatTextMessage) return false

        if (avatar != other.avatar) return false
        if (fromNick != other.fromNick) return false
        if (fromUserUuid != other.fromUserUuid) return false
        if (messageType != other.messageType) return false
        if (messageUuid != other.messageUuid) return false
        if (time != other.time) return false
        if (toUserUuidList != other.toUserUuidList) return false
        // String comparison is exact and case-sensitive. Texts that differ only in letter case or
        // whitespace make the messages unequal.
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        // A null avatar contributes 0. The fold then continues with 31 * result plus each later
        // property's hash.
        var result = avatar?.hashCode() ?: 0
        result = 31 * result + fromNick.hashCode()
        result = 31 * result + fromUserUuid.hashCode()
        result = 31 * result + messageType.hashCode()
        result = 31 * result + messageUuid.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + (toUserUuidList?.hashCode() ?: 0)
        result = 31 * result + text.hashCode()
        return result
    }

    override fun toString(): String {
        return "MeetingChatTextMessage(avatar=$avatar, fromNick=$fromNick, fromUserUuid=$fromUserUuid, messageType=$messageType, messageUuid=$messageUuid, time=$time, toUserUuidList=$toUserUuidList, text=$text)"
    }
}
