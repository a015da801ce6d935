/*
 * Runs the service in the foreground for screen sharing for as long as a client is bound to it.
 * Binding creates the notification channel where the platform needs one. It then builds a
 * notification that opens TwhMeetingActivity in the subclass's target package, lets the subclass
 * adjust the builder, and starts the foreground state with that notification. Unbinding takes the
 * service out of the foreground and removes the notification. Subclasses supply the builder hook
 * and the target package name.
 */
package cn.com.brivirio.rtclib.core.room.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Build
import android.os.IBinder

import cn.com.brivirio.rtclib.helper.LauncherUtils
import cn.com.brivirio.twhmeeting.view.activity.meeting.TwhMeetingActivity

/**
 * 屏幕共享服务
 */
abstract class ScreenShareService : Service() {
    /**
     * 屏幕共享的通知
     */
    protected var screenShareNotification: Notification? = null
    private val NOTIFICATION_ID = 1
    private val CHANNEL_ID = "SimpleScreenShareService"
    private val CHANNEL_NAME = "蓝鲸视讯"

    override fun onBind(intent: Intent?): IBinder? {
        // Notification channels exist only from Android O on, and CHANNEL_ID must match the id
        // given to the builder below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW).apply {
                    lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                }
            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(channel)
        }
        val targetPackageName = getTargetPackageName()
        getTargetClass()
        val pendingIntent = LauncherUtils.getLaunchMeetingIntent(targetPackageName, TwhMeetingActivity::class.java.name)
        // Before O the builder takes no channel id, so that branch uses the constructor without
        // one.
        val notificationBuilder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder(applicationContext, CHANNEL_ID)
                .setContentTitle(CHANNEL_NAME)
                .setChannelId(CHANNEL_ID)
                .setContentIntent(pendingIntent)
                .setContentText("${CHANNEL_NAME}正在运行中...")
                .setOngoing(true)
        } else {
            Notification.Builder(applicationContext)
                .setContentTitle("${CHANNEL_ID}")
                .setContentIntent(pendingIntent)
                .setContentText(CHANNEL_ID)
        }
        // The subclass hook can add to the builder before it is built, and the result is kept in
        // screenShareNotification.
        val notification = getNotificationBuilder(notificationBuilder).build()
        screenShareNotification = notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                // On Android Q and later the media-projection foreground type is declared; if that
                // call throws, the catch starts the foreground state again without a type.
                startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION)
            }catch (e:Exception) {
                e.printStackTrace()
                stopForeground(true)
                startForeground(NOTIFICATION_ID, screenShareNotification)
            }
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
        // Each bind returns a new ScreenShareBinder, which declares no methods of its own.
        return  ScreenShareBinder()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // STOP_FOREGROUND_REMOVE also dismisses the notification that onBind posted.
            stopForeground(Service.STOP_FOREGROUND_REMOVE)
        } else {
            stopForeground(true)
        }
        return super.onUnbind(intent)
    }

    inner class ScreenShareBinder : Binder()

    abstract fun getNotificationBuilder(builder: Notification.Builder): Notification.Builder

    abstract fun getTargetClass()

    /**
     * Package name that onBind uses to build the pending intent that reopens TwhMeetingActivity
     * from the notification.
     */
    abstract fun getTargetPackageName():String

}
