/*
 * Hands the host role to the selected member, toasts the outcome, then closes the popup and runs
 * its callback whether the handover succeeded or failed.
 */
package cn.com.brivirio.twhmeeting.meeting.dialog

import cn.com.brivirio.rtclib.helper.RoomContext
import cn.com.brivirio.rtclib.helper.RtcContext
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.twhmeeting.ui.dialog.ConfirmCenterPopupView

suspend fun MeetingMemberActionBottomPopupView.handOverHost(confirmView: ConfirmCenterPopupView) {
    val result = roomService.handOverMyRole(meetingMember?.uuid)
    if (result.isSuccess) {
        S.toastSuccess(confirmView.context,"${meetingMember?.name} 已成为主持人")
        val localMember = RoomContext.localMember
        // Drawing is disabled unless the local member is sharing the whiteboard; a missing local
        // member counts as not sharing.
        if(localMember == null || !localMember.isSharingWhiteboard){
            RtcContext.enableWhiteBoardDrawable(false)
        }
    } else {
        S.toastError(confirmView.context, result.message ?: "error")
    }
    dismiss()
    callback?.invoke()
}
