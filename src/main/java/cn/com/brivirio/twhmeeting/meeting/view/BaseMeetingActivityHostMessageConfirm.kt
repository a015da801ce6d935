/*
 * Confirm action for a host control popup: it runs the optional confirm listener, then removes the
 * popup entry for this control type from the activity's map.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import androidx.databinding.ViewDataBinding

import cn.com.brivirio.twhmeeting.meeting.data.enums.MeetingControlType

class BaseMeetingActivityHostMessageConfirm(
    private val confirmListener: (() -> Unit)?,
    private val activity: BaseMeetingActivity<ViewDataBinding>,
    private val type: MeetingControlType,
) : () -> Unit {
    override fun invoke() {
        confirmListener?.invoke()
        activity.rtcPopupMap.remove(type)
    }
}
