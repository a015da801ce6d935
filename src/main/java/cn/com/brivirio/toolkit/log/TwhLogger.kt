/*
 * Holds the name constants of the business log and builds its directory path as a log subfolder of
 * the twh_log external files directory.
 */
package cn.com.brivirio.toolkit.log

import android.annotation.SuppressLint
import android.content.Context

import java.io.File

@SuppressLint("SimpleDateFormat")
object TwhLogger {

    const val LOGS_DIR = "log"
    const val LOGS_PREFIX = "twh"

    const val LOGS_NAME = "TwhLog"

    fun getTwhBusinessLogFilePath(context: Context): String =
        "${context.getExternalFilesDir("twh_log")?.absolutePath}${File.separator}$LOGS_DIR"
}
