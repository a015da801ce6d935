/*
 * Member view for gallery items. It reports TYPE_WINDOW_SMALL, so the base class uses the LOW
 * stream, and it keeps an optional double-click listener.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

import cn.com.brivirio.rtclib.core.room.data.MemberType

/**
 * 小窗口视图封装
 */
@Deprecated("")
@SuppressLint("ViewConstructor")
class GalleryItemVideoView(context: Context) : BaseMemberView(context) {
    /**
     * 小窗口双击事件监听
     */
    var onDoubleClickListener: OnDoubleClickListener? = null

    /**
     * Same type as SmallVideoView, so only the base class's subclass check separates them, giving
     * 3 here instead of 2.
     */
    override fun getMemberType(): MemberType {
        return MemberType.TYPE_WINDOW_SMALL
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return super.onTouchEvent(event)
    }

    /**
     * 小窗视图双击事件监听
     */
    inner class DoubleTapGestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Returns true only when a listener is set; the listener interface declares no methods, so
         * no callback is made.
         */
        override fun onDoubleTap(e: MotionEvent): Boolean {
            return if (onDoubleClickListener != null) true else false
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            return if (onDoubleClickListener != null) true else false
        }
    }

    interface OnDoubleClickListener

}
