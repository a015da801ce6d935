package cn.com.brivirio.twhmeeting.meeting.data.enums

/**
 * 会议控制弹窗类型：主持人邀请开麦/开视频，主持人同意举手开麦/开视频
 */
enum class MeetingControlType {
    INVITE_AUDIO,
    INVITE_VIDEO,
    AGREE_AUDIO,
    AGREE_VIDEO
}
