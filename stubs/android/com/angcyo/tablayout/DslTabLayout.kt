// Stand-in for DslTabLayout (not served by any registry): its child views are the tabs; a tap selects one, marks it selected, underlines it and reports the selection.
package com.angcyo.tablayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

class DslTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var tabLayoutConfig: DslTabLayoutConfig? = null
    val dslSelector = DslSelector(this)

    /** The selected tab's index, -1 before any. */
    internal var selectIndex = -1
        private set

    /** Set by ViewPager2Delegate to turn the pager when a tab is picked. */
    internal var onTabPicked: ((Int) -> Unit)? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        orientation = HORIZONTAL
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.setOnClickListener { select(indexOfChild(it), true) }
        if (selectIndex < 0) select(0, false)
    }

    internal fun select(index: Int, fromUser: Boolean) {
        if (index !in 0 until childCount) return
        val from = selectIndex
        if (from == index && !fromUser) return
        selectIndex = index
        dslSelector.updateStyle()
        tabLayoutConfig?.onSelectIndexChange?.invoke(from, listOf(index), from == index, fromUser)
        if (fromUser) onTabPicked?.invoke(index)
    }

    /**
     * The underline here is fixed: 3dp high, in the tab's text colour, and inset a quarter of the
     * tab's width on each side. The library instead draws an indicator styled by its XML
     * attributes.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val tab = getChildAt(selectIndex) ?: return
        paint.color = (tab as? TextView)?.currentTextColor ?: 0xFF2F80ED.toInt()
        val line = 3 * resources.displayMetrics.density
        val inset = tab.width / 4f
        canvas.drawRect(tab.left + inset, height - line, tab.right - inset, height.toFloat(), paint)
    }
}

class DslTabLayoutConfig(@Suppress("UNUSED_PARAMETER") tabLayout: DslTabLayout) {
    var onSelectIndexChange: ((fromIndex: Int, selectIndexList: List<Int>, reselect: Boolean, fromUser: Boolean) -> Unit)? =
        null
}

class DslSelector(private val tabLayout: DslTabLayout) {
    /** Marks the selected tab selected and the others not, and redraws the underline. */
    fun updateStyle() {
        for (i in 0 until tabLayout.childCount) tabLayout.getChildAt(i).isSelected = i == tabLayout.selectIndex
        tabLayout.invalidate()
    }
}
