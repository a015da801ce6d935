// Stand-in for TitleBar (not served by any registry): a bar with a left button, a centred title and a right button that calls its listener.
package com.hjq.bar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

interface OnTitleBarListener {
    fun onLeftClick() {}
    fun onTitleClick() {}
    fun onRightClick() {}
}

/** How every title bar looks; set once with TitleBar.setDefaultStyle. */
interface ITitleBarStyle {
    fun getBackground(context: Context): Drawable? = null
    fun getLeftIcon(context: Context): Drawable? = null
    fun getTitleColor(context: Context): Int = Color.BLACK
}

/**
 * A layout sets it up with framework attributes only: android:title (title), android:drawableLeft
 * (left icon, else the style's), android:drawableRight and android:text (right icon and text).
 */
class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val leftView = item(Gravity.START or Gravity.CENTER_VERTICAL)
    private val titleView = item(Gravity.CENTER)
    private val rightView = item(Gravity.END or Gravity.CENTER_VERTICAL)

    @JvmField var onTitleBarListener: OnTitleBarListener? = null

    var title: CharSequence?
        get() = titleView.text
        set(value) { titleView.text = value }

    init {
        val dp = resources.displayMetrics.density
        minimumHeight = (48 * dp).toInt()
        val pad = (12 * dp).toInt()
        setPadding(pad, 0, pad, 0)
        // With no default style set, there is no background or left icon and the title is black,
        // whereas TitleBar falls back to a light style with a back arrow.
        val style = defaultStyle
        if (background == null) style?.getBackground(context)?.let { background = it }
        titleView.setTextColor(style?.getTitleColor(context) ?: Color.BLACK)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        titleView.maxLines = 1
        // The library's own styleable attributes, such as app:title, are not read here, unlike
        // TitleBar.
        val names = intArrayOf(
            android.R.attr.title, android.R.attr.text, android.R.attr.drawableLeft, android.R.attr.drawableRight
        ).sortedArray()
        val a = context.obtainStyledAttributes(attrs, names)
        title = a.getText(names.indexOf(android.R.attr.title))
        rightView.text = a.getText(names.indexOf(android.R.attr.text))
        val left = a.getDrawable(names.indexOf(android.R.attr.drawableLeft)) ?: style?.getLeftIcon(context)
        val right = a.getDrawable(names.indexOf(android.R.attr.drawableRight))
        a.recycle()
        leftView.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null)
        rightView.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null)
        leftView.minWidth = (40 * dp).toInt()
        leftView.setOnClickListener { onTitleBarListener?.onLeftClick() }
        titleView.setOnClickListener { onTitleBarListener?.onTitleClick() }
        rightView.setOnClickListener { onTitleBarListener?.onRightClick() }
    }

    private fun item(gravity: Int) = TextView(context).also {
        it.gravity = Gravity.CENTER_VERTICAL
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity))
    }

    fun setOnTitleBarListener(listener: OnTitleBarListener?): TitleBar {
        onTitleBarListener = listener
        return this
    }

    companion object {
        private var defaultStyle: ITitleBarStyle? = null

        @JvmStatic
        fun setDefaultStyle(style: ITitleBarStyle) {
            defaultStyle = style
        }
    }
}
