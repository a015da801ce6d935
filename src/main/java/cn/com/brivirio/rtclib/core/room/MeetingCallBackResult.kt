/*
 * Carries an operation's outcome; the defaults describe a success with code 0, an empty message
 * and no data.
 */
package cn.com.brivirio.rtclib.core.room

data class MeetingCallBackResult<T>(
    val isSuccess: Boolean = true,
    val code: Int = 0,
    val message: String? = "",
    val data: T? = null
)
