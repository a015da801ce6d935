/*
 * Kinds of chat barrage messages, each with an int code from 1 to 4 and a Chinese description.
 */
package cn.com.brivirio.twhmeeting.meeting.data.enums

/**
 * 消息类型枚举
 */
enum class MeetingChatBarrageMessageType(val type: Int, val description: String) {
    MEETING_CHAT_BARRAGE_MESSAGE_TYPE_ROOM_STATE(1, "房间成员进出情况"),
    MEETING_CHAT_BARRAGE_MESSAGE_TYPE_TEXT(2,"成员文本聊天消息"),
    MEETING_CHAT_BARRAGE_MESSAGE_TYPE_SHARED(3, "共享消息"),
    MEETING_CHAT_BARRAGE_MESSAGE_TYPE_OPERATION_APPLY(4, "操作申请")
}
