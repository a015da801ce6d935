/*
 * Requests single Android runtime permissions through XXPermissions and runs a callback
 * afterwards. Flags stored with SharedPref delegates record whether the Bluetooth and notification
 * prompts were already shown, so those two are asked at most once per stored state. Every request
 * goes through checkPermission, which skips the dialog when the permission is already granted.
 */
package cn.com.brivirio.twhmeeting.meeting.permission

import android.Manifest
import android.content.Context
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.cache.SharedPref
import com.hjq.permissions.XXPermissions

object PermissionUtils {

    /**
     * Set right after the request is started, not when it finishes, so it records that the prompt
     * was shown, not that it was granted.
     */
    private var notification by SharedPref("notification", false)

    //增加记录电话权限是否已经请求过
    private var phone by SharedPref("phone", false)

    //增加记录蓝牙权限是否已经请求过
    private var bluetooth by SharedPref("bluetooth", false)

    fun requestBluetooth(context: Context, result: () -> Unit = {}) {
        // When the flag is already true, result is never invoked.
        if (!bluetooth) {
            val permission = Manifest.permission.BLUETOOTH_CONNECT
            checkPermission(context, permission, null, result)
            bluetooth = true
        }
    }

    fun requestNotificationOnce(context: Context) {
        if (notification) return
        val permission = Manifest.permission.POST_NOTIFICATIONS
        checkPermission(context, permission, null) { }
        notification = true
    }

    //使用读取电话权限申请触发添加电话权限
    fun requestPhoneState(context: Context, result: () -> Unit = {}) {
        val permission = Manifest.permission.READ_PHONE_STATE
        checkPermission(
            context, permission,
            "为了确保您在接听电话时视频会议保持静音\n请及时授权电话权限",
            result
        )
        phone = true
    }

    fun checkPermission(
        context: Context,
        permission: String,
        tip: String?,
        callback: () -> Unit
    ) {
        // A granted permission calls the callback at once; otherwise the callback runs after the
        // dialog whether the user granted or denied, because both result arguments are ignored.
        if (XXPermissions.isGranted(context, permission)) {
            S.log("检查运行时权限 $permission isGranted ")
            callback()
        } else {
            XXPermissions(context)
                .permission(permission)
                .interceptor(PermissionInterceptor(tip))
                .request { _, _ ->
                    callback()
                }
        }
    }

}
