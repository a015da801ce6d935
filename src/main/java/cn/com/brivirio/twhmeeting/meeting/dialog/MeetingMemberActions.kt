package cn.com.brivirio.twhmeeting.meeting.dialog

import cn.com.brivirio.twhmeeting.ui.dialog.ConfirmCenterPopupView

/**
 * The member action sheet's buttons, under the names its click handlers call.
 */
internal suspend fun toggleVideo(view: MeetingMemberActionBottomPopupView) = view.muteMemberVideo()

internal suspend fun toggleAudio(view: MeetingMemberActionBottomPopupView) = view.muteMemberAudio()

internal suspend fun toggleSelfAudioVideo(isOpen: Boolean, view: MeetingMemberActionBottomPopupView) =
    view.applySelfMediaState(!isOpen)

internal suspend fun stopAudio(view: MeetingMemberActionBottomPopupView) = view.muteMemberAudioWithToast()

internal suspend fun stopVideo(view: MeetingMemberActionBottomPopupView) = view.muteMemberVideoWithToast()

internal suspend fun muteMemberAudioVideo(view: MeetingMemberActionBottomPopupView, uuid: String) =
    view.sendMemberMessage(uuid)

internal suspend fun stopScreenShare(view: MeetingMemberActionBottomPopupView) = view.stopMemberScreenShare()

internal suspend fun authWhiteboard(view: MeetingMemberActionBottomPopupView) = view.updateWhiteboardPermission()

internal suspend fun focusVideo(view: MeetingMemberActionBottomPopupView) = toggleFocus(view)

internal fun transferHostConfirm(view: MeetingMemberActionBottomPopupView, confirm: ConfirmCenterPopupView) =
    HandOverHostAction(view, confirm)

internal fun removeMemberConfirm(view: MeetingMemberActionBottomPopupView, confirm: ConfirmCenterPopupView) =
    KickMemberAction(view, confirm)

/**
 * 邀请成员打开音频(1)或视频(2)的发送结果提示（MeetingMemberActionCallback：0 视频，1 语音）
 */
internal fun MeetingMemberActionBottomPopupView.controlResultCallback(type: Int) =
    MeetingMemberActionCallback(this, if (type == 2) 0 else type)
