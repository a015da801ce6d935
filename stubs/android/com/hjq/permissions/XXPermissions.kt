// Stand-in for XXPermissions (not served by any registry): asks Android for runtime permissions and reports which were granted.
package com.hjq.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

object Permission {
    const val CAMERA = Manifest.permission.CAMERA
    const val READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE
    const val MANAGE_EXTERNAL_STORAGE = Manifest.permission.MANAGE_EXTERNAL_STORAGE
    const val READ_MEDIA_IMAGES = Manifest.permission.READ_MEDIA_IMAGES
    const val READ_MEDIA_VIDEO = Manifest.permission.READ_MEDIA_VIDEO
}

fun interface OnPermissionCallback {
    /** [permissions] are the granted ones; [allGranted] tells whether that is all that were asked for. */
    fun onGranted(permissions: MutableList<String>, allGranted: Boolean)

    /** [permissions] were refused; [never] when Android will not ask for one of them again. */
    fun onDenied(permissions: MutableList<String>, never: Boolean) = onDenied()

    fun onDenied() {}
}

/** Hooks around the system request, e.g. to explain why the permissions are needed. */
interface IPermissionInterceptor {
    fun beforeRequest(activity: Activity, permissions: List<String>) {}
    fun afterRequest(activity: Activity, permissions: List<String>) {}
}

/**
 * Permissions already held are reported at once; the rest are asked for through the activity's
 * result registry (ActivityCompat.requestPermissions), and the answer is reported when the
 * activity receives it. onGranted gets the granted ones (if any), onDenied follows if one was refused.
 */
class XXPermissions(private val context: Context?) {
    private val permissions = mutableListOf<String>()
    private var interceptor: IPermissionInterceptor? = null

    fun permission(permission: String) = apply { if (permission !in permissions) permissions += permission }

    fun interceptor(interceptor: IPermissionInterceptor?) = apply { this.interceptor = interceptor }

    fun request(callback: OnPermissionCallback?) {
        val context = context ?: return
        val asked = permissions.toList()
        if (isGranted(context, *asked.toTypedArray())) {
            callback?.onGranted(asked.toMutableList(), true)
            return
        }
        val activity = findActivity(context)
        // Without a ComponentActivity behind the context, nothing is asked and only what is
        // already held is reported, whereas XXPermissions requests from any Activity.
        if (activity !is ComponentActivity) {
            report(asked, asked.filter { isGranted(context, it) }, false, callback)
            return
        }
        interceptor?.beforeRequest(activity, asked)
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "XXPermissions#" + counter++, ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            interceptor?.afterRequest(activity, asked)
            val granted = asked.filter { isGranted(activity, it) || result[it] == true }
            val never = asked.any { it !in granted && !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
            report(asked, granted, never, callback)
        }
        // Every permission, MANAGE_EXTERNAL_STORAGE too, goes to the runtime request here, while
        // XXPermissions opens the system settings page for such special permissions.
        launcher.launch(asked.toTypedArray())
    }

    private fun report(asked: List<String>, granted: List<String>, never: Boolean, callback: OnPermissionCallback?) {
        if (granted.isNotEmpty()) callback?.onGranted(granted.toMutableList(), granted.size == asked.size)
        if (granted.size < asked.size) callback?.onDenied(asked.filter { it !in granted }.toMutableList(), never)
    }

    companion object {
        private var counter = 0

        @JvmStatic
        fun with(context: Context) = XXPermissions(context)

        @JvmStatic
        fun with(fragment: Fragment) = XXPermissions(fragment.requireActivity())

        @JvmStatic
        fun isGranted(context: Context, vararg permissions: String) = permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

        private fun findActivity(context: Context): Activity? {
            var c: Context? = context
            while (c is ContextWrapper) {
                if (c is Activity) return c
                c = c.baseContext
            }
            return null
        }
    }
}
