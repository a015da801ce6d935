/*
 * Banner kinds with int codes: time banner -1, meeting banner 1.
 */
package cn.com.brivirio.twhmeeting.meeting.data.enums

/**
 * 横幅类型枚举
 */
enum class BannerType(val type: Int) {
    BANNER_TYPE_TIME(-1),
    BANNER_TYPE_MEETING(1),
}
