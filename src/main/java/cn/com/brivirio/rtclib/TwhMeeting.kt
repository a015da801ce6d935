/*
 * Process-wide holder for the app context, a log helper and a lazily built MeetingProxy singleton;
 * appContext throws a NullPointerException until APP_CONTEXT is set.
 */
package cn.com.brivirio.rtclib

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

@SuppressLint("StaticFieldLeak")
object TwhMeeting {

    var APP_CONTEXT: Context? = null

    val appContext: Context
        get() = APP_CONTEXT ?: throw NullPointerException("invoke 'TwhMeeting.init(context)' first!")

    /** [appContext], for the callers that ask for it Java-style. */
    @JvmName("appContextOf")
    fun getAppContext(): Context = appContext

    /**
     * Logs msg, then the full stack trace of throwable, as separate INFO lines under one tag; a
     * null argument is skipped.
     */
    fun log(msg: String?, throwable: Throwable? = null) {
        if (msg != null) {
            Log.println(Log.INFO, "网易room组件日志", msg)
        }
        if (throwable != null) {
            val stack = StringWriter()
            throwable.printStackTrace(PrintWriter(stack))

            Log.println(Log.INFO, "网易room组件日志", stack.toString())
        }
    }

    @Volatile
    var meetingProxy: MeetingProxy? = null
        private set

    val instance: MeetingProxy
        get() {
            // Double-checked locking: the volatile fast-path read avoids the lock, and the re-read
            // inside synchronized keeps two threads from each building a MeetingProxy.
            return meetingProxy ?: synchronized(this@TwhMeeting) {
                meetingProxy ?: MeetingProxy().also { meetingProxy = it }
            }
        }

    /** [instance], for the callers that ask for it Java-style. */
    @JvmName("instanceOf")
    fun getInstance(): MeetingProxy = instance

}
