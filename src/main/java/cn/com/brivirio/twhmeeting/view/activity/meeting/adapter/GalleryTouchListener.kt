/*
 * On each finger lift over the view, posts a SingleTapEvent to the default EventBus; it returns
 * false, so scrolling and clicks still reach the view.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting.adapter

import android.view.MotionEvent
import android.view.View
import cn.com.brivirio.twhmeeting.meeting.data.event.SingleTapEvent
import org.greenrobot.eventbus.EventBus

class GalleryTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // 抬起时发送单击事件
            EventBus.getDefault().post(SingleTapEvent())
        }
        // 返回false，不消费该触摸事件
        return false
    }
}
