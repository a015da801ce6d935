package cn.com.brivirio.twhmeeting

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build

object ClipboardUtils {

    /**
     * Empties the system clipboard.
     */
    fun clearClipboard(activity: Activity) {
        val manager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager? ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            manager.clearPrimaryClip()
        } else {
            manager.setPrimaryClip(ClipData.newPlainText(null, ""))
        }
    }
}
