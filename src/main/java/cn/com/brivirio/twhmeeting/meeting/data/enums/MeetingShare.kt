/*
 * Share modes, screen or whiteboard, each holding its Chinese display label.
 */
package cn.com.brivirio.twhmeeting.meeting.data.enums

/**
 * 共享类型枚举
 */
enum class MeetingShare(val shareType: String) {
    SHARE_SCREEN("共享屏幕"),
    SHARE_WHITE_BOARD("共享白板"),
}
