package cn.com.brivirio.toolkit.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * Declares no members.
 */
class ClickSpan : ClickableSpan() {

    override fun onClick(widget: View) {
        throw NullPointerException()
    }

    override fun updateDrawState(ds: TextPaint) {
        // Super is not called, so the default link colour and underline are never applied. Colour
        // 0 is transparent ARGB.
        ds.color = 0
        ds.isUnderlineText = false //去掉下划线
    }
}
