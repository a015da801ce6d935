/*
 * Mutes a member's audio through the RTC controller and shows a success or error toast. With no
 * member or uuid, it skips the mute but still runs the callback and dismisses.
 */
package cn.com.brivirio.twhmeeting.meeting.dialog

import cn.com.brivirio.toolkit.S

/**
 * 关闭成员音频（带 Toast 提示）。
 */
internal suspend fun MeetingMemberActionBottomPopupView.muteMemberAudioWithToast() {
    val targetUuid = meetingMember?.uuid
    if (targetUuid != null) {
        val muteResult = rtcController.muteMemberAudio(targetUuid)
        if (muteResult.isSuccess) {
            S.toastSuccess(context, "已关闭 ${meetingMember?.name} 音频")
        } else {
            S.toastError(context, "操作失败")
        }
    }
    callback?.invoke()
    dismiss()
}
