/*
 * Every field is a mutable @JvmField. displayName defaults to empty, and the others default to
 * null.
 */
package cn.com.brivirio.rtclib.data

/**
 * 会议基本参数
 */
open class MeetingParams {
    @JvmField
    var meetingId: String? = null
    @JvmField
    var displayName: String = ""
    @JvmField
    var password: String? = null
    @JvmField
    var avatar: String? = null
}
