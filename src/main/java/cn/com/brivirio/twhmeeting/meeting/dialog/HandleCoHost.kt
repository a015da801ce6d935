/*
 * Asks the room service to change the popup member's role, then toasts a set-or-cleared co-host
 * message or the failure message.
 */
package cn.com.brivirio.twhmeeting.meeting.dialog

import cn.com.brivirio.rtclib.data.MeetingRoleType
import cn.com.brivirio.toolkit.S

/**
 * 联席主持人
 * @param role 要设置的成员角色
 */
internal suspend fun handleCoHost(view: MeetingMemberActionBottomPopupView, role: String) {
    // No member or uuid ends the call before any request or toast.
    val uuid = view.meetingMember?.uuid ?: return
    val result = view.roomService.changeMemberRole(uuid, role)
    val s =if (role == MeetingRoleType.MEETING_ROLE_CO_HOST.role)view.meetingMember?.name+" 已被设为联席主持人" else view.meetingMember?.name+" 已被取消联席主持人"
    if (result.isSuccess) {
        S.toastSuccess(view.context,s)
    } else {
        S.toastError(view.context, result.message ?: "操作失败")
    }
}
