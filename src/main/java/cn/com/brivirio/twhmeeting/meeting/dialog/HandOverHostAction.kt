/*
 * Adapts handOverHost to a no-argument function; each invoke launches a new coroutine in the
 * popup's scope and returns without waiting for it.
 */
package cn.com.brivirio.twhmeeting.meeting.dialog

import cn.com.brivirio.twhmeeting.ui.dialog.ConfirmCenterPopupView
import kotlinx.coroutines.launch

internal class HandOverHostAction(
    private val view: MeetingMemberActionBottomPopupView,
    private val confirmView: ConfirmCenterPopupView
) : () -> Unit {
    override fun invoke() {
        view.scope.launch {
            view.handOverHost(confirmView)
        }
    }
}
