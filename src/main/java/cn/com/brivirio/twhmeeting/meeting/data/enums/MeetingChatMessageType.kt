/*
 * Chat message kinds with codes 1 to 8: 1–3 are received text, image and file, 4–6 the sent ones,
 * and 7 and 8 room notification and room operation messages.
 */
package cn.com.brivirio.twhmeeting.meeting.data.enums

/**
 * 消息类型枚举
 */
enum class MeetingChatMessageType(val type: Int, val description: String) {
    MEETING_CHAT_MESSAGE_TYPE_IN_TEXT(1,"文本消息接收"),
    MEETING_CHAT_MESSAGE_TYPE_IN_IMAGE(2,"图片消息接收"),
    MEETING_CHAT_MESSAGE_TYPE_IN_FILE(3,"文件消息接收"),
    MEETING_CHAT_MESSAGE_TYPE_OUT_TEXT(4, "文本消息发送"),
    MEETING_CHAT_MESSAGE_TYPE_OUT_IMAGE(5, "图片消息发送"),
    MEETING_CHAT_MESSAGE_TYPE_OUT_FILE(6, "文件消息发送"),
    MEETING_CHAT_MESSAGE_TYPE_ROOM_NOTIFICATION(7, "房间通知消息"),
    MEETING_CHAT_MESSAGE_TYPE_ROOM_OPERATION(8, "房间操作消息"),
}
