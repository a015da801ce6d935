/*
 * Installs a process-wide uncaught exception handler that logs a crash before passing it on. init
 * puts this object in place as the default handler once, keeping the previous default.
 * uncaughtException hands the message to S.log2File, renders the full stack trace into a string
 * for XLog, then forwards the throwable to the kept handler.
 */
package cn.com.brivirio.toolkit.utils

import cn.com.brivirio.toolkit.S
import com.elvishew.xlog.XLog
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter

class CrashHandler : Thread.UncaughtExceptionHandler {
    var mDefaultHandler: Thread.UncaughtExceptionHandler? = null


    private object SingletonLoader {
        val instance = CrashHandler()
    }

    companion object {
        /**
         * The holder object is initialised on first access, and the JVM makes that initialisation
         * thread-safe.
         */
        val instance get() = SingletonLoader.instance

        var INSTANCE: CrashHandler? = null

        val syncRoot = Object()
    }

    // 注册为默认的未捕获异常处理器，并保存原有的处理器
    fun init() {
        // The null check under the lock turns repeated init calls into no-ops, so this handler is
        // never saved as its own predecessor, which would make forwarding call itself endlessly.
        synchronized(syncRoot) {
            if (mDefaultHandler == null) {
                mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                Thread.setDefaultUncaughtExceptionHandler(this)
            }
        }
    }


    override fun uncaughtException(thread: Thread, ex: Throwable) {
        // 当有未捕获的异常出现时，将调用此函数，我们利用这个函数来处理异常
        val error = ex.localizedMessage
        S.log2File("   系统错误,出错了: $error")
        // 将异常堆栈写入字符串
        val writer = StringWriter()
        val exPrinter = PrintWriter(writer)
        // Printing into a StringWriter captures the trace as text; the finally block closes both
        // writers even if printing throws.
        try {
            ex.printStackTrace(exPrinter)
            exPrinter.flush()
            writer.flush()
        } finally {
            try {
                writer.close()
            } catch (e1: IOException) {
                e1.printStackTrace()
            }

            exPrinter.close()
        }
        val exception = writer.toString()

        XLog.e(exception)
        // Every throwable, with a message or without, is handed on to the saved handler.
        //我们没有处理，且默认处理不为空，我们把这个异常交给系统处理
        if (mDefaultHandler != null) {
            val message = ex.message
            S.log2File("系统错误,崩溃了: $message")
            // If no previous handler was saved, nothing more happens after logging.
            mDefaultHandler!!.uncaughtException(thread, ex)
        }
    }
}
