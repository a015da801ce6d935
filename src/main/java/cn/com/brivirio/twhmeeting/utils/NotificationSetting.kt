package cn.com.brivirio.twhmeeting.utils

import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import cn.com.brivirio.toolkit.cache.SharedPref
import cn.com.brivirio.twhmeeting.receiver.NotificationReceiver
import cn.com.brivirio.twhmeeting.service.NotifyService
import cn.com.brivirio.twhmeeting.ui.dialog.ConfirmCenterPopupView

import com.lxj.xpopup.XPopup

/**
 * Each instance registers a receiver with the given context until [release], and the prompt is
 * shown at most once.
 */
class NotificationSetting(val context: Context) {

    /**
     * Persisted flag that records the prompt was shown, so later calls skip it.
     */
    private var notification: Boolean by SharedPref("notification_listener", false)

    private val notificationReceiver: NotificationReceiver
    init {
        val filter = IntentFilter(NotifyService.SEND_WX_BROADCAST)
        notificationReceiver = NotificationReceiver()
        // Registered in the constructor; the owner releases it when its context goes.
        // NotifyService is this app's own, so the receiver needs no export (Android 14 asks for the flag)
        ContextCompat.registerReceiver(context, notificationReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    fun release() = context.unregisterReceiver(notificationReceiver)

    fun openSetting() {

        val setting = NotificationManagerCompat.getEnabledListenerPackages(context)

        val hasSetting = setting.contains(context.packageName)
        // Prompt only while the app is missing from the enabled notification listeners.
        if (!hasSetting && !notification) {
            XPopup.Builder(context)
                .asCustom(
                    ConfirmCenterPopupView(context).apply {
                        titleText = "温馨提示"
                        contentText = "为了在会议过程中避免其他通信应用的音频干扰，以便获得更好的会议使用体验，建议您授权通知权限"

                        onClickConfirm = {
                            val intent = Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
                            this@apply.context.startActivity(intent)
                        }
                        onClickCancel = {

                        }
                    }
                )
                .show()
            // Set after showing, whether the user confirms or cancels.
            notification = true
        }
    }
}
