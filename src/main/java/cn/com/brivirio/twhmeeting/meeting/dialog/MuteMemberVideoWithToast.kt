/*
 * Mutes a member's video and toasts the outcome. Unlike the audio variant, a missing member or
 * uuid returns early, which skips both the callback and dismiss.
 */
package cn.com.brivirio.twhmeeting.meeting.dialog

import cn.com.brivirio.toolkit.S

/**
 * 关闭成员视频（带 Toast 提示）。
 */
internal suspend fun MeetingMemberActionBottomPopupView.muteMemberVideoWithToast() {
    val member = meetingMember ?: return
    val targetUuid = member.uuid ?: return
    val muteResult = rtcController.muteMemberVideo(targetUuid)
    if (muteResult.isSuccess) {
        S.toastSuccess(context, "已关闭 ${meetingMember?.name} 视频")
    } else {
        S.toastError(context, "操作失败")
    }
    callback?.invoke()
    dismiss()
}
