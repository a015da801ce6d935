// Stand-in for drake Spannable (not served by any registry): colours its text, without underline, and calls onClick when it is tapped.
package com.drake.spannable.span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class HighlightSpan(private val color: Int? = null, onClick: ((View) -> Unit)? = null) : ClickableSpan() {
    private val click = onClick

    override fun onClick(widget: View) {
        click?.invoke(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        color?.let { ds.color = it }
        ds.isUnderlineText = false
    }
}
