/*
 * Coroutine exception handler that only logs uncaught exceptions under a fixed popup-view tag.
 */
package cn.com.brivirio.twhmeeting.meeting.dialog

import cn.com.brivirio.rtclib.TwhMeeting
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The caller supplies the context key, which decides which slot this element occupies.
 */
class LoggingExceptionHandler(key: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        TwhMeeting.log("MeetingMemberActionBottomPopupView", exception)
    }
}
