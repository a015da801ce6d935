/*
 * Declares returning to a meeting screen, with an optional State callback for the outcome.
 */
package cn.com.brivirio.rtclib

import cn.com.brivirio.rtclib.helper.State

public interface MeetingApi {
    public fun returnToMeeting(
        pkg: String,
        targetClass: Class<out Any>,
        callback: ((State<Void>) -> Unit)? = null
    )
}
