/*
 * getItemOffsets reserves the gap after every item but the last, on the right in horizontal lists
 * and at the bottom otherwise, and onDraw paints the same gaps beneath the items. The setters only
 * change fields; RecyclerView reads offsets during layout, so a change shows after the next
 * relayout.
 */
package cn.com.brivirio.twhmeeting.ui.widget.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves [mDividerSpacing] px between the items of a list and fills that gap with [mDivider] or,
 * without one, with [mPaint]; the fill is inset by [mLeftTopPadding] and [mRightBottomPadding]
 * across the list. [mOrientation] is RecyclerView.HORIZONTAL or VERTICAL (any other value is
 * taken as vertical).
 */
class SpacesItemDecoration(val mContext: Context, private val mOrientation: Int) : RecyclerView.ItemDecoration() {

    var mDividerSpacing = 0
    var mLeftTopPadding = 0
    var mRightBottomPadding = 0
    var mDivider: Drawable? = null
    var mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.TRANSPARENT }

    /**
     * This constructor takes the insets in px as given, unlike setParam, which converts from dp.
     */
    constructor(context: Context, orientation: Int, leftTopPadding: Int, rightBottomPadding: Int) : this(context, orientation) {
        mLeftTopPadding = leftTopPadding
        mRightBottomPadding = rightBottomPadding
    }

    private val horizontal get() = mOrientation == RecyclerView.HORIZONTAL

    /** Fills the gaps with a drawable, the gap being as thick as the drawable. */
    fun setDrawable(@DrawableRes drawableRes: Int) {
        mDivider = ContextCompat.getDrawable(mContext, drawableRes)?.also {
            // A missing drawable leaves mDivider null and mDividerSpacing unchanged, so the paint
            // is used instead.
            mDividerSpacing = if (horizontal) it.intrinsicWidth else it.intrinsicHeight
        }
    }

    /** Fills one-pixel gaps with a colour. */
    fun setParam(@ColorRes colorRes: Int) {
        setParam(0f, 0f, colorRes, 1)
    }

    /** Insets in dp, a colour, and the gap in px. */
    fun setParam(leftTopPadding: Float, rightBottomPadding: Float, @ColorRes colorRes: Int, dividerSpacing: Int) {
        val density = mContext.resources.displayMetrics.density
        // The dp to px conversion rounds to nearest: 3.5 dp at density 3 gives 10.5 + 0.5, which
        // is 11 px.
        mLeftTopPadding = (leftTopPadding * density + 0.5f).toInt()
        mRightBottomPadding = (rightBottomPadding * density + 0.5f).toInt()
        mPaint.color = ContextCompat.getColor(mContext, colorRes)
        mDividerSpacing = dividerSpacing
        // Clearing mDivider makes onDraw use the colour, since a drawable always wins when one is
        // set.
        mDivider = null
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // last is itemCount - 1, so with 5 items only positions 0 to 3 get a gap; with an empty or
        // missing adapter, last is -1 and no item gets one.
        if (position == RecyclerView.NO_POSITION || position >= last) return
        if (horizontal) outRect.right = mDividerSpacing else outRect.bottom = mDividerSpacing
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (mDividerSpacing <= 0) return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) >= last) continue
            val bounds = if (horizontal) {
                // The gap starts after the child's right margin, which is where RecyclerView
                // places the right offset.
                val left = child.right + (child.layoutParams as RecyclerView.LayoutParams).rightMargin
                // The cross-axis span is the parent's inner size less both insets; for a 300 px
                // tall list with 10 px padding and insets of 4 and 6, the gap runs from 14 to 284.
                Rect(left, parent.paddingTop + mLeftTopPadding, left + mDividerSpacing,
                    parent.height - parent.paddingBottom - mRightBottomPadding)
            } else {
                val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
                Rect(parent.paddingLeft + mLeftTopPadding, top,
                    parent.width - parent.paddingRight - mRightBottomPadding, top + mDividerSpacing)
            }
            mDivider?.run {
                this.bounds = bounds
                draw(c)
            } ?: c.drawRect(bounds, mPaint)
        }
    }
}
