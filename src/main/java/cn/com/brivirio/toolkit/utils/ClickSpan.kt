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
        // Super is not called: the text takes the link colour, without the default underline.
        ds.color = ds.linkColor
        ds.isUnderlineText = false //去掉下划线
    }
}
