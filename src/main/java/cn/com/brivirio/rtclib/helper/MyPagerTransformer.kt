/*
 * Turns ViewPager2 paging into a cube-style turn: the left page pivots on its right edge and the
 * right page on its left edge, rotating in proportion to offset, e.g. position -0.5 gives
 * rotationY -45. Pages beyond one width are hidden.
 */
package cn.com.brivirio.rtclib.helper

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class MyPagerTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        when {
            position < -1 -> page.alpha = 0f
            position <= 0 -> {
                page.alpha = 1f
                page.pivotX = page.width.toFloat()
                page.rotationY = -90 * abs(position)
            }
            position <= 1 -> {
                page.alpha = 1f
                page.pivotX = 0f
                page.rotationY = 90 * abs(position)
            }
            else -> page.alpha = 0f
        }
    }
}
