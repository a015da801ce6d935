/*
 * Holds one apply request, made of apply type, uid and member. Equality and hashing are
 * value-based over all three fields.
 */
package cn.com.brivirio.twhmeeting.meeting.control

import cn.com.brivirio.rtclib.core.room.property.ApplyProperty

class MemberApply(
    val applyType: ApplyProperty?,
    val uid: String,
    val member: String
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MemberApply) return false

        return applyType == other.applyType && uid == other.uid && member == other.member
    }

    override fun hashCode(): Int {
        var result = 0
        // A null applyType hashes as 0, consistent with equals treating two null types as equal.
        result = 31 * result + (applyType?.hashCode() ?: 0)
        result = 31 * result + uid.hashCode()
        result = 31 * result + member.hashCode()
        return result
    }

    override fun toString(): String {
        return "MemberApply(applyType=$applyType, uid=$uid, member=$member)"
    }
}
