/*
 * Adapts ScreenShareService to this app. It returns the app's own package name and sets the
 * launcher icon as both the small and the large notification icon. getTargetClass does nothing.
 */
package cn.com.brivirio.twhmeeting.service

import android.app.Notification
import android.graphics.BitmapFactory

import cn.com.brivirio.rtclib.core.room.service.ScreenShareService
import cn.com.brivirio.twhmeeting.R

class MeetingService : ScreenShareService() {

    override fun getTargetPackageName(): String {
        return packageName
    }

    override fun getTargetClass() {
    }

    override fun getNotificationBuilder(builder: Notification.Builder): Notification.Builder {
        builder.setSmallIcon(R.mipmap.ic_twh_launcher)
        return builder.setLargeIcon(
            BitmapFactory.decodeResource(resources, R.mipmap.ic_twh_launcher)
        )
    }
}
