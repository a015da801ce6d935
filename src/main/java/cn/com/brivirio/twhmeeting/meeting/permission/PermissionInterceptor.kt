/*
 * Before a permission request, shows the given tip as an info toast on that activity; a null or
 * empty tip shows nothing.
 */
package cn.com.brivirio.twhmeeting.meeting.permission

import android.app.Activity
import cn.com.brivirio.toolkit.S
import com.hjq.permissions.IPermissionInterceptor

/**
 * 权限申请拦截器：申请前说明为什么需要这些权限（无说明时直接申请）
 */
class PermissionInterceptor(private val tip: String? = null) : IPermissionInterceptor {
    override fun beforeRequest(activity: Activity, permissions: List<String>) {
        if (!tip.isNullOrEmpty()) S.toastInfo(activity, tip)
    }
}
