/*
 * A no-argument function object that, when invoked, launches the suspending kick in the popup
 * member view's coroutine scope.
 */
package cn.com.brivirio.twhmeeting.meeting.dialog

import cn.com.brivirio.twhmeeting.ui.dialog.ConfirmCenterPopupView

import kotlinx.coroutines.launch

internal class KickMemberAction(val view:MeetingMemberActionBottomPopupView, private val confirmPopup: ConfirmCenterPopupView):()->Unit{
    override fun invoke(){
        view.scope.launch {
            kickMember(view,confirmPopup)
        }
    }
}
