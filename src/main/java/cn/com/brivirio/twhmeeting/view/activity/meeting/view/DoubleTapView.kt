/*
 * Card view that passes every touch event to a GestureDetector and reports double taps and
 * confirmed single taps to an optional listener. Each constructor creates the detector, so it
 * exists before the first touch. With no listener set, touches are still consumed but nothing is
 * reported.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting.view

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent

import com.google.android.material.card.MaterialCardView

/**
 * 自定义双击事件view
 */
@Deprecated("")
class DoubleTapView : MaterialCardView {
    //手势检测
    private lateinit var gestureDetector: GestureDetector

    var onDoubleClickListener: OnDoubleClickListener? = null

    constructor(context: Context) : super(context) {
        gestureDetector = GestureDetector(context, DoubleTapGestureListener())
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        gestureDetector = GestureDetector(context, DoubleTapGestureListener())
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        gestureDetector = GestureDetector(context, DoubleTapGestureListener())
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        // Returning true claims the whole gesture, so the detector also gets the move and up
        // events it needs to tell a single tap from a double tap.
        return true
    }

    /**
     * 双击事件
     */
    inner class DoubleTapGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (onDoubleClickListener != null) onDoubleClickListener!!.onDoubleTap()
            return true
        }

        /**
         * GestureDetector calls this only after the double-tap timeout passes without a second
         * tap, so a double tap never also reports a single tap.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            if (onDoubleClickListener != null) {
                val upEvent: MotionEvent = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0)
                onDoubleClickListener!!.onSingleTapUp()
            }
            return true
        }
    }

    interface OnDoubleClickListener {
        fun onDoubleTap()
        fun onSingleTapUp()
    }

}
