/*
 * Order matters in uncaughtException: the trace goes to the file log and to XLog first,
 * RestartActivity is started next, and the process is killed last, since nothing runs after
 * killProcess.
 */
package cn.com.brivirio.twhmeeting.other

import android.app.Application
import android.content.Intent
import android.os.Process
import android.util.Log
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.twhmeeting.view.activity.RestartActivity
import com.elvishew.xlog.LogLevel
import com.elvishew.xlog.XLog

/**
 * The app's uncaught-exception handler: it writes the crash to the logs, opens RestartActivity in
 * a new task (which starts the app again) and ends the crashed process.
 */
class CrashHandler(private val application: Application) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, ex: Throwable) {
        val stackTrace = Log.getStackTraceString(ex)
        S.log2File("应用崩溃(${thread.name}): $stackTrace")
        // XLog prints nothing at the app's level (NONE): the crash goes to the crash log file at its own level.
        XLog.logLevel(LogLevel.ALL).e(stackTrace)
        // The application context has no task of its own, so NEW_TASK is required; CLEAR_TASK
        // drops any activities left in that task.
        application.startActivity(
            Intent(application, RestartActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        // The default handler is never reached, because the process ends here.
        Process.killProcess(Process.myPid())
    }
}
