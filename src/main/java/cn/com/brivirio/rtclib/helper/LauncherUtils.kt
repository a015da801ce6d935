/*
 * Wraps a launcher-style MAIN intent for the given package and activity class in an immutable
 * PendingIntent. Request code 0 with FLAG_UPDATE_CURRENT means repeated calls for the same
 * component update and return the same PendingIntent rather than making new ones.
 */
package cn.com.brivirio.rtclib.helper

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import cn.com.brivirio.rtclib.TwhMeeting

object LauncherUtils {

    fun getLaunchMeetingIntent(pkg: String, className: String): PendingIntent {
        val intent=Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        intent.component = ComponentName(pkg, className)
        return PendingIntent.getActivity(
            TwhMeeting.getAppContext(), 0, intent, (PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
    }
}
