// Stand-in for AndroidPicker WheelView (not served by any registry): a vertical wheel of items; dragging or tapping a row selects it.
package com.github.gzuliyujiang.wheelview.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.github.gzuliyujiang.wheelview.contract.WheelFormatter
import kotlin.math.abs
import kotlin.math.roundToInt

open class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var items: List<*> = emptyList<Any>()
    private var formatter: WheelFormatter? = null

    var currentPosition = 0
        private set
    val currentItem: Any? get() = items.getOrNull(currentPosition)

    /** Told when a drag or tap has selected another item. */
    internal var onSelected: ((WheelView, Int) -> Unit)? = null

    private val density = resources.displayMetrics.density
    private val itemHeight = 40 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 16 * resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
    }
    private val slop = ViewConfiguration.get(context).scaledTouchSlop
    private var downY = 0f
    private var downPosition = 0
    private var offset = 0f

    @JvmOverloads
    fun setData(data: List<*>?, defaultPosition: Int = 0) {
        items = data.orEmpty()
        currentPosition = defaultPosition.coerceIn(0, (items.size - 1).coerceAtLeast(0))
        requestLayout()
        invalidate()
    }

    fun setFormatter(formatter: WheelFormatter?) {
        this.formatter = formatter
        requestLayout()
        invalidate()
    }

    fun formatItem(position: Int): String {
        val item = items.getOrNull(position) ?: return ""
        return formatter?.formatItem(item) ?: item.toString()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widest = items.indices.maxOfOrNull { paint.measureText(formatItem(it)) } ?: 0f
        setMeasuredDimension(
            resolveSize((widest + 24 * density).toInt(), widthMeasureSpec),
            resolveSize((itemHeight * VISIBLE).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val center = height / 2f
        paint.color = 0xFFE5E7EB.toInt()
        canvas.drawLine(0f, center - itemHeight / 2, width.toFloat(), center - itemHeight / 2, paint)
        canvas.drawLine(0f, center + itemHeight / 2, width.toFloat(), center + itemHeight / 2, paint)
        val baseline = (paint.descent() + paint.ascent()) / 2
        for (i in currentPosition - VISIBLE / 2 - 1..currentPosition + VISIBLE / 2 + 1) {
            if (i !in items.indices) continue
            val y = center + (i - currentPosition) * itemHeight + offset
            val selected = i == currentPosition
            paint.color = if (selected) 0xFF111827.toInt() else 0xFF9CA3AF.toInt()
            paint.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            canvas.drawText(formatItem(i), width / 2f, y - baseline, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || items.isEmpty()) return false
        val moved = event.y - downY
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                downY = event.y
                downPosition = currentPosition
            }
            MotionEvent.ACTION_MOVE -> {
                currentPosition = clamp(downPosition - (moved / itemHeight).roundToInt())
                offset = moved + (currentPosition - downPosition) * itemHeight
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (abs(moved) < slop && event.actionMasked == MotionEvent.ACTION_UP) {
                    currentPosition = clamp(downPosition + ((event.y - height / 2f) / itemHeight).roundToInt())
                    performClick()
                }
                offset = 0f
                invalidate()
                if (currentPosition != downPosition) onSelected?.invoke(this, currentPosition)
            }
        }
        return true
    }

    override fun performClick() = super.performClick()

    private fun clamp(position: Int) = position.coerceIn(0, items.size - 1)

    private companion object {
        const val VISIBLE = 5
    }
}

/**
 * Adds nothing here, unlike AndroidPicker's NumberWheelView, whose setRange fills it with numbers;
 * items come only from setData.
 */
open class NumberWheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WheelView(context, attrs)
