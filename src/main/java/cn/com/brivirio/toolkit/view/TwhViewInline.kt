/*
 * Click helpers for views. Each click variant saves its interval in a view tag and runs the block
 * on every click. continuousClick counts presses in a shared top-level counter and fires only on
 * the tenth. Context.landscape reports whether ScreenUtil sees landscape orientation.
 */
package cn.com.brivirio.toolkit.view

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import cn.com.brivirio.toolkit.R
import cn.com.brivirio.toolkit.enums.ScreenOrientationType
import cn.com.brivirio.toolkit.utils.ScreenUtil

/**
 * This counter is shared by every view that uses continuousClick, so presses on different views
 * add to the same count.
 */
var clickCount = 0
inline fun <T : View> T.click(interval: Long = 750L, crossinline block: (T) -> Unit) {
    setTag(R.id.triggerDelayKey, interval)
    setOnClickListener {
        block(it as T)
    }
}

inline infix fun <T : View> T.click(crossinline block: (T) -> Unit) = click(750L, block)

@JvmName("clickView")
inline fun <T : View> click(view: T, crossinline block: (T) -> Unit) = view.click(750L, block)

inline fun AppCompatImageView.continuousClick(interval: Long = 750L, crossinline block: (AppCompatImageView) -> Unit) {
    setTag(R.id.triggerDelayKey, interval)
    setOnClickListener {
        clickCount += 1
        // When the last-trigger tag is missing, the time counts as 0, so with the default 750 ms
        // interval the time check passes and only the count decides.
        val triggerLastTime = if (getTag(R.id.triggerLastTimeKey) != null) getTag(R.id.triggerLastTimeKey) as Long else 0L
        // When the time check passes on the tenth counted click, the count goes back to 0 and
        // block runs with this view.
        if (triggerLastTime + interval < System.currentTimeMillis() && clickCount == 10) {
            clickCount = 0
            block(this)
        }
    }
}


inline fun Context.landscape(): Boolean {
    return ScreenUtil.landscubic(this) == ScreenOrientationType.LANDSCAPE
}
