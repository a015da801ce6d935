package cn.com.brivirio.twhmeeting

import android.app.Activity
import android.content.ClipboardManager

object ClipboardUtils {

    /**
     * Empties the system clipboard.
     */
    fun clearClipboard(activity: Activity) {
        activity.getSystemService(ClipboardManager::class.java)?.let { ClearClipboardAction(it).invoke() }
    }
}
