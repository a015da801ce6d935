/*
 * Three meeting roles, each paired with its lowercase string in role.
 */
package cn.com.brivirio.rtclib.data

enum class MeetingRoleType(val role: String) {
    MEETING_ROLE_HOST("host"),
    MEETING_ROLE_CO_HOST("cohost"),
    MEETING_ROLE_MEMBER("member")
}
