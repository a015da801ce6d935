/*
 * Toggles whether the popup's member is the room's focus video: an unfocused member gets its uuid
 * written under the focus property key, and a focused one has that property deleted.
 */
package cn.com.brivirio.twhmeeting.meeting.dialog

import cn.com.brivirio.rtclib.core.room.MeetingCallBackResult
import cn.com.brivirio.rtclib.core.room.property.PropertyKeys
import cn.com.brivirio.toolkit.S

/**
 * 焦点视频
 *
 */
internal suspend fun toggleFocus(view: MeetingMemberActionBottomPopupView) {
    val isFocus = view.isFocusMember()
    var result: MeetingCallBackResult<Unit>? = null
    if (!isFocus) {
        result = view.meetingMember?.uuid?.let {
            view.roomService.updateRoomProperty(PropertyKeys.KEY_FOCUS.key,
                it)
        }
    } else {
        result = view.roomService.deleteRoomProperty(PropertyKeys.KEY_FOCUS.key)
    }
    // A missing uuid leaves result null and is reported as a set failure.
    if (result != null && result.isSuccess) {
        S.toastSuccess(view.context,
            if (isFocus) "取消焦点成功"
            else view.meetingMember?.name+"已成为焦点视频")

    } else {
        val s = if (isFocus) "取消焦点失败" else "设置焦点失败"
        S.toastError(view.context, s)
    }
    // Dismisses after either toast.
    view.dismiss()
}
