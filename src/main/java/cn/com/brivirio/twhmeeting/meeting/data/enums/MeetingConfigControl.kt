package cn.com.brivirio.twhmeeting.meeting.data.enums

/**
 * 会议配置控制枚举
 * 功能：用于控制会议的不同配置项，如房间上锁、聊天设置等
 */
enum class MeetingConfigControl(val settingType: String) {
    // 房间上锁配置
    CONFIG_ROOM_LOCK("lockMeeting"),
    // 聊天配置
    CONFIG_CHAT_ENABLE("chat")
}
