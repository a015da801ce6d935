/*
 * Three states share one view: normal, progress (0 to 100) and result (resultShown). setProgress
 * and confirm save the label once and disable the button; reset restores the label and enables it
 * again. onDraw paints the fill before calling super, so the text stays on top.
 */
package cn.com.brivirio.twhmeeting.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * A button that can show a task's progress (a bar filling it from the left, with the percentage)
 * and then its result (green with a tick on success, red with a cross on failure).
 */
class SubmitButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs) {

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** The progress in percent, or -1 when no progress is shown. */
    private var progress = -1f
    private var success = false
    private var resultShown = false
    private var normalText: CharSequence? = null

    /** True while a result is shown; setting it to false brings the button back to its start. */
    var doResult: Boolean
        get() = resultShown
        set(value) {
            if (value) resultShown = true else reset()
        }

    fun setProgress(progress: Float) {
        saveText()
        // Values are clamped: 150 becomes 100, and 42.7 shows as 42% because toInt truncates.
        this.progress = progress.coerceIn(0f, 100f)
        isEnabled = false
        text = "${this.progress.toInt()}%"
        invalidate()
    }

    fun confirm(success: Boolean) {
        saveText()
        this.success = success
        // Clearing progress lets onDraw reach the result branch instead of drawing the bar again.
        progress = -1f
        doResult = true
        isEnabled = false
        text = if (success) "✓" else "✗"
        invalidate()
    }

    fun reset() {
        normalText?.let { text = it }
        normalText = null
        progress = -1f
        resultShown = false
        isEnabled = true
        invalidate()
    }

    private fun saveText() {
        // Only the first save keeps the label, so later progress updates don't store "37%" as the
        // text to restore.
        if (normalText == null) normalText = text
    }

    override fun onDraw(canvas: Canvas) {
        if (progress >= 0f) {
            fillPaint.color = Color.parseColor("#803D7EFF")
            // The bar width scales with progress: 25 on a 400 px wide button fills 100 px.
            canvas.drawRect(0f, 0f, width * progress / 100f, height.toFloat(), fillPaint)
        } else if (resultShown) {
            fillPaint.color = if (success) Color.parseColor("#FF2EAD5C") else Color.parseColor("#FFE5484D")
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), fillPaint)
        }
        super.onDraw(canvas)
    }
}
