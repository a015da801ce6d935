/*
 * Cancel action for a host control popup: it runs the optional cancel listener, then removes the
 * popup entry for this control type from the activity's map.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import androidx.databinding.ViewDataBinding

import cn.com.brivirio.twhmeeting.meeting.data.enums.MeetingControlType

class BaseMeetingActivityHostMessageCancel(
    private val cancelListener: (() -> Unit)?,
    private val activity: BaseMeetingActivity<ViewDataBinding>,
    private val type: MeetingControlType,
) : () -> Unit {
    override fun invoke() {
        cancelListener?.invoke()
        activity.rtcPopupMap.remove(type)
    }
}
