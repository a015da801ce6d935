// Stand-in for CircleProgressBar (not served by any registry): a ring that fills clockwise from the top with progress / max.
package com.dinuscxj.progressbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class CircleProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var max = 100
        set(value) { field = value; invalidate() }
    var progress = 0
        set(value) { field = value; invalidate() }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val ring = RectF()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (24 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    /**
     * Colours and stroke width are fixed here, and the view's own XML attributes go unread, unlike
     * the library, which takes them from those attributes.
     */
    override fun onDraw(canvas: Canvas) {
        val stroke = minOf(width, height) / 8f
        paint.strokeWidth = stroke
        ring.set(stroke / 2, stroke / 2, width - stroke / 2, height - stroke / 2)
        paint.color = 0xFFD0D5DC.toInt()
        canvas.drawArc(ring, 0f, 360f, false, paint)
        paint.color = 0xFF2F80ED.toInt()
        canvas.drawArc(ring, -90f, 360f * progress.coerceIn(0, max) / max.coerceAtLeast(1), false, paint)
    }
}
