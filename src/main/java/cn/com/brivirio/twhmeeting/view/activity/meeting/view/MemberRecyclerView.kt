/*
 * RecyclerView that decides, during each gesture, whether its parent may intercept touches. On
 * down it records the start point and blocks interception. On each move it keeps the block only if
 * it can still scroll along the dominant axis. Up or cancel releases it.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

class MemberRecyclerView : RecyclerView {
    private var startX = 0
    private var startY = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

   override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x.toInt()
                startY = ev.y.toInt()
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_MOVE -> {
                val endX = ev.x.toInt()
                val endY = ev.y.toInt()
                val disX = abs(endX - startX)
                val disY = abs(endY - startY)
                parent.requestDisallowInterceptTouchEvent(
                    when {
                        // Example: start x 100 and current x 60 give 40, a positive value, which
                        // asks whether the content can scroll toward its end; at the end this is
                        // false and the parent may take the gesture.
                        disX > disY -> canScrollHorizontally(startX - endX)
                        // A tie keeps the parent blocked.
                        disX == disY -> true
                        else -> canScrollVertically(startY - endY)
                    }
                )
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
