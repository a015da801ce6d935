/*
 * Models a reply carrying a type and a member id. Its fixed category tags the message kind, and
 * equality and hashing cover category, type and member, with a null member hashing to 0.
 */
package cn.com.brivirio.rtclib.core.room.data

/**
 * 会议回复
 */
class MeetingReply(
    val type: Int,
    val member: String?,
) {
    val category = "meeting_reply"

    override fun equals(other: Any?): Boolean {
        other as? MeetingReply ?: return false
        if (category != other.category) return false
        if (type != other.type) return false
        if (member != other.member) return false
        return true
    }

    override fun hashCode(): Int {
        var result = category.hashCode()
        result = 31 * result + type
        result = 31 * result + (member?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MeetingReply(category=$category, type=$type, member=$member)"
    }

    
}
