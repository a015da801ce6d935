/*
 * The clear icon lives in the end drawable slot. The text watcher and focus changes both call
 * updateClearIcon, and onTouchEvent treats touches over that slot as a tap on the icon.
 */
package cn.com.brivirio.twhmeeting.ui.widget

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

/**
 * An input with a clear icon at its end: shown while it has focus and text, a tap on it empties
 * the input.
 */
class ClearEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    private val clearIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel)!!.apply {
        // The icon is 20 dp square; at density 3 that is 60 px.
        val size = (context.resources.displayMetrics.density * 20).toInt()
        setBounds(0, 0, size, size)
    }

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updateClearIcon()
        })
        updateClearIcon()
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        updateClearIcon()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // totalPaddingRight covers the icon plus the end padding, so any touch from the icon's
        // left edge to the view's right edge counts.
        if (compoundDrawables[2] != null && event.x >= width - totalPaddingRight) {
            if (event.action == MotionEvent.ACTION_UP) {
                setText("")
            }
            // Down and move events there are consumed too, so they never reach the text handling;
            // only the up event clears.
            return true
        }
        return super.onTouchEvent(event)
    }

    private fun updateClearIcon() {
        val show = isFocused && !text.isNullOrEmpty()
        val drawables = compoundDrawables
        setCompoundDrawables(drawables[0], drawables[1], if (show) clearIcon else null, drawables[3])
    }
}
