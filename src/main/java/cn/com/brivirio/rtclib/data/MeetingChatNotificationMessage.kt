/*
 * Represents a room chat notification event as a value for NERoomChatNotificationMessage. Five
 * properties come from the constructor, and the other four interface properties are constants
 * fixed when the object is built. Those constants are the same in every instance. So although
 * equals and hashCode read all nine properties, in effect they tell instances apart only by
 * fromNick, fromUserUuid, messageType, time and eventType.
 */
package cn.com.brivirio.rtclib.data

import com.netease.yunxin.kit.roomkit.api.NERoomChatEventType
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessageType
import com.netease.yunxin.kit.roomkit.api.NERoomChatNotificationMessage
import com.netease.yunxin.kit.roomkit.api.NERoomMember

class MeetingChatNotificationMessage(
    override val fromNick: String,
    override val fromUserUuid: String,
    override val messageType: NERoomChatMessageType,
    override val time: Long,
    override val eventType: NERoomChatEventType
) : NERoomChatNotificationMessage {
    /**
     * This is the same fixed value in every instance and is never taken from the caller. Two
     * notifications with the same sender, type, time and event are therefore equal, even if they
     * stand for separate occurrences.
     */
    override val messageUuid: String = ""
    /**
     * These three are always null here. The nullable comparisons in equals and the ?: 0 fallbacks
     * in hashCode handle them without any extra null check.
     */
    override val toUserUuidList: List<String>? = null
    override val members: List<NERoomMember>? = null
    override val operateBy: NERoomMember? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MeetingChatNotificationMessage) return false

        if (fromNick != other.fromNick) return false
        if (fromUserUuid != other.fromUserUuid) return false
        if (messageType != other.messageType) return false
        if (messageUuid != other.messageUuid) return false
        if (time != other.time) return false
        if (eventType != other.eventType) return false
        if (toUserUuidList != other.toUserUuidList) return false
        if (members != other.members) return false
        if (operateBy != other.operateBy) return false

        return true
    }

    override fun hashCode(): Int {
        // fromNick is non-null, so the fold starts from its hash instead of 0. Each later property
        // is added after multiplying the running value by 31.
        var result = fromNick.hashCode()
        result = 31 * result + fromUserUuid.hashCode()
        result = 31 * result + messageType.hashCode()
        result = 31 * result + messageUuid.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + eventType.hashCode()
        result = 31 * result + (toUserUuidList?.hashCode() ?: 0)
        result = 31 * result + (members?.hashCode() ?: 0)
        result = 31 * result + (operateBy?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MeetingChatNotificationMessage(fromNick=$fromNick, fromUserUuid=$fromUserUuid, messageType=$messageType, messageUuid=$messageUuid, time=$time, eventType=$eventType, toUserUuidList=$toUserUuidList, members=$members, operateBy=$operateBy)"
    }
}
