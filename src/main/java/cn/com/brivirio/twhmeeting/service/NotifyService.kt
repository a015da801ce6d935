/*
 * Forwards notifications posted and removed by the package WETCHAT_PACKAGE as SEND_WX_BROADCAST
 * broadcasts. Each one carries the ticker text under KEY_TICKERTEXT, with KEY_STOP_CHAT false for
 * a post and true for a removal. These are the extras NotificationReceiver reads: a removal makes
 * it resume audio, and a post whose ticker contains TICKER_CONTENT_AUDIO or TICKER_CONTENT_VIDEO
 * makes it silence local media.
 */
package cn.com.brivirio.twhmeeting.service

import android.content.Intent
import android.os.Bundle
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification

class NotifyService : NotificationListenerService() {
    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        super.onNotificationPosted(sbn)
        // A null sbn gives null here, which never equals the package, so sbn is non-null below.
        if (sbn?.packageName != WETCHAT_PACKAGE) return
        val notification = sbn.notification?.tickerText
        val intent = Intent().apply {
            action = SEND_WX_BROADCAST
        }
        val bundle = Bundle()
        // A null ticker becomes the text "null", which matches neither marker, so the receiver
        // ignores it.
        bundle.putString(KEY_TICKERTEXT, notification.toString())
        bundle.putBoolean(KEY_STOP_CHAT, false)
        intent.putExtras(bundle)
        sendBroadcast(intent)
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification?) {
        super.onNotificationRemoved(sbn)
        if (sbn?.packageName != WETCHAT_PACKAGE) return
        val intent = Intent().apply {
            action = SEND_WX_BROADCAST
        }
        val notification = sbn.notification?.tickerText
        val bundle = Bundle()
        bundle.putString(KEY_TICKERTEXT, notification.toString())
        // True here sends the receiver straight to resuming audio, for any removed notification
        // from that package.
        bundle.putBoolean(KEY_STOP_CHAT, true)
        intent.putExtras(bundle)
        sendBroadcast(intent)
    }

    companion object {
        const val SEND_WX_BROADCAST = "SEND_WX_BROADCAST"
        const val WETCHAT_PACKAGE = "com.tencent.mm"
        const val KEY_TICKERTEXT = "tickerText"
        const val KEY_STOP_CHAT = "KEY_STOP_CHAT"
        const val TICKER_CONTENT_AUDIO = "语音通话中"
        const val TICKER_CONTENT_VIDEO = "视频通话中"
    }
}
