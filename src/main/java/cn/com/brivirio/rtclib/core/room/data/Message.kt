package cn.com.brivirio.rtclib.core.room.data

/** The kinds of custom messages members send each other: a host's control and a member's reply. */
enum class Message {
    MESSAGE_CONTROL,
    MESSAGE_REPLY
}
