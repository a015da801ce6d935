/*
 * Smooth-scrolls a RecyclerView so the target item's centre lands on the centre of the list. Once
 * the target view is laid out, onTargetFound measures it along the scrolling axis, works out the
 * offset between the two centres and hands that distance to the scroll action.
 */
package cn.com.brivirio.twhmeeting.ui.widget.scroller

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

class LinearCenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {


    override fun onTargetFound(
        targetView: View,
        state: RecyclerView.State,
        action: Action
    ) {
        val layoutManager = layoutManager!!

        // Vertical is checked first, so a layout manager that scrolls both ways is centred
        // vertically; if it scrolls neither way, the later !! throws.
        val orientationHelper = if (layoutManager.canScrollVertically()) {
            OrientationHelper.createVerticalHelper(layoutManager)
        } else if (layoutManager.canScrollHorizontally()) {
            OrientationHelper.createHorizontalHelper(layoutManager)
        } else {
            null
        }

        orientationHelper!!
        val left = orientationHelper.getDecoratedStart(targetView)
        // Despite its name, end holds the target's centre: its decorated start plus half its
        // decorated size.
        val end = left + orientationHelper.getDecoratedMeasurement(targetView) / 2
        val boxCenter: Int
        boxCenter = if (layoutManager.clipToPadding) {
            val start = orientationHelper.startAfterPadding
            val totalSpace = orientationHelper.totalSpace
            start + totalSpace / 2
        } else {
            orientationHelper.end / 2
        }
        // For example, a target starting at 300 with size 100 has centre 350, and a list with
        // start 0 and total space 1000 has centre 500, so dx is -150 and the list scrolls back 150
        // pixels.
        val dx = end - boxCenter

        val dt = calculateTimeForDeceleration(dx)
        // When dx is 0 the time comes out as 0, so an already centred item gets no update.
        if (dt > 0) {
            if (layoutManager.canScrollVertically()) {
                action.update(0, dx, dt, mLinearInterpolator)
            } else {
                action.update(dx, 0, dt, mLinearInterpolator)
            }
        }
    }

}
