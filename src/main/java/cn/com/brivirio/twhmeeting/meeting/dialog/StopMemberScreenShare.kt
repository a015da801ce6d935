/*
 * Stops the selected member's screen share and toasts the result, returning silently if there is
 * no member or uuid; the callback runs only on success and the popup stays open.
 */
package cn.com.brivirio.twhmeeting.meeting.dialog

import cn.com.brivirio.toolkit.S

suspend fun MeetingMemberActionBottomPopupView.stopMemberScreenShare() {
    val member = meetingMember ?: return
    val memberId = member.uuid ?: return
    val result = rtcController.stopMemberScreenShare(memberId)
    if (result.isSuccess) {
        callback?.invoke()
        S.toastSuccess(context, "您已停止 ${meetingMember?.name} 的屏幕共享")
    } else {
        S.toastError(context, result.message ?: "停止共享屏幕失败")
    }
}
