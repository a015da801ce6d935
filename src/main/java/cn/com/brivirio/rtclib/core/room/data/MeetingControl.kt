/*
 * Models a meeting-control action together with the member who issued it. The constant category
 * tags the message kind, and equals, hashCode and toString all cover category, type and operateBy.
 */
package cn.com.brivirio.rtclib.core.room.data

/**
 * 会议控制
 * @param type 会议控制动作
 */
class MeetingControl(
    val type: Int,
    val operateBy: String?,
) {
    /**
     * Kept as a property so JSON serialization writes it alongside the payload.
     */
    val category = "meeting_control"

    override fun equals(other: Any?): Boolean {
        other as? MeetingControl ?: return false
        if (category != other.category) return false
        if (type != other.type) return false
        if (operateBy != other.operateBy) return false
        return true
    }

    override fun hashCode(): Int {
        var result = category.hashCode()
        result = 31 * result + type
        result = 31 * result + (operateBy?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MeetingControl(category=$category, type=$type, operateBy=$operateBy)"
    }


}
