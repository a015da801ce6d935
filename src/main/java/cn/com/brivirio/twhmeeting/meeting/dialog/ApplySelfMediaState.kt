/*
 * Closes the local user's audio and camera when muted is false, opens both when true, then runs
 * the callback and dismisses.
 */
package cn.com.brivirio.twhmeeting.meeting.dialog

internal suspend fun MeetingMemberActionBottomPopupView.applySelfMediaState(muted: Boolean) {
    if (!muted) {
        rtcController.closeMyAudio()
        rtcController.closeMyCamera()
    } else {
        rtcController.openMyAudio()
        rtcController.openMyCamera()
    }
    callback?.invoke()
    dismiss()
}
