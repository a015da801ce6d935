/*
 * Callable action that replaces the primary clipboard clip with an empty plain-text clip,
 * discarding whatever was copied before.
 */
package cn.com.brivirio.twhmeeting

import android.content.ClipData
import android.content.ClipboardManager

class ClearClipboardAction(private val clipboardManager: ClipboardManager) : Function0<Unit> {
    override fun invoke() {
        // 将剪切板内容置空
        val clipboardClip = ClipData.newPlainText("", "")
        clipboardManager.setPrimaryClip(clipboardClip)
    }
}
