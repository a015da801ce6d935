/*
 * Checks whether a CharSequence is empty and copies a string as plain text to the system clipboard
 * under a label.
 */
package cn.com.brivirio.toolkit.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object TextExUtils {
    /**
     * For null, isEmpty yields null, which is not false, so only a non-null, non-empty sequence
     * returns true.
     */
    fun CharSequence?.isNotNullOrEmpty(): Boolean = this?.isEmpty().let {
        it == false
    }

    fun String.copy(context: Context, label: String) {
        val myClipboard: ClipboardManager? = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val myClip: ClipData = ClipData.newPlainText(label, this)
        myClipboard?.setPrimaryClip(myClip)
    }

    fun copy(context: Context, text: String, label: String) = text.copy(context, label)

}
