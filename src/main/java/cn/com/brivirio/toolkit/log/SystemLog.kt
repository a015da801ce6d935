/*
 * Returns today's log file inside a system_log folder under the app's external files directory,
 * creating the folder first so the File can be written at once.
 */
package cn.com.brivirio.toolkit.log

import android.content.Context

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object SystemLog {

    fun getSystemLogFilePath(context: Context): String =
        "${context.getExternalFilesDir(null)?.absolutePath}${File.separator}system_log"

    fun Context.logFile(): File {
        val parent = File(getSystemLogFilePath(this))
        if (!parent.exists()) parent.mkdirs()
        // Formatted in the device's default locale, so every call on the same day yields the same
        // file name and appends share one file.
        val dats = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        return File(parent, "app_log_${dats}.log")
    }
}
