/*
 * Kicks the popup's member out via the room service; on success it runs the popup callback before
 * a toast, otherwise toasts the error.
 */
package cn.com.brivirio.twhmeeting.meeting.dialog

import cn.com.brivirio.toolkit.S
import cn.com.brivirio.twhmeeting.ui.dialog.ConfirmCenterPopupView

/**
 * 将会议中的用户踢出
 *
 */
internal suspend fun kickMember(view: MeetingMemberActionBottomPopupView, confirmPopup: ConfirmCenterPopupView) {
    val result = view.roomService.kickMemberOut(view.meetingMember?.uuid)
    if (result.isSuccess) {
        view.callback?.invoke()
        S.toastSuccess(confirmPopup.context, view.meetingMember?.name+" 已被移出")
    } else {
        S.toastError(confirmPopup.context, result.message ?: "error")
    }
    // Runs after both outcomes.
    view.dismiss()
}
