/*
 * Holds the values used to join a room and gives them value semantics: equals compares every
 * property, including role, and hashCode folds the same properties in the same order, so equal
 * instances always hash alike.
 */
package cn.com.brivirio.rtclib.core.room.data

class JoinRoomParams(
    val roomUuid: String,
    val userName: String,
    val avatar: String?,
    val password: String,
) {
    /**
     * Fixed in the class rather than taken as a parameter, so it never makes two instances
     * unequal.
     */
    val role = ""

    override fun equals(other: Any?): Boolean {
        other as? JoinRoomParams ?: return false
        if (roomUuid != other.roomUuid) return false
        if (userName != other.userName) return false
        if (avatar != other.avatar) return false
        if (role != other.role) return false
        if (password != other.password) return false
        return true
    }

    override fun hashCode(): Int {
        var result = roomUuid.hashCode()
        result = 31 * result + userName.hashCode()
        // A null avatar contributes 0, which matches equals treating two null avatars as equal.
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + role.hashCode()
        result = 31 * result + password.hashCode()
        return result
    }

    override fun toString(): String {
        return "JoinRoomParams(roomUuid='$roomUuid', avatar = $avatar userName='$userName', role='$role', password='$password')"
    }
}
