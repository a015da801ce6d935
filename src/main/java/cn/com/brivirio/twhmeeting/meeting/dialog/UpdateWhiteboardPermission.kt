/*
 * Toggles the selected member's whiteboard drawing right: a member who has it loses the property,
 * and anyone else is granted it.
 */
package cn.com.brivirio.twhmeeting.meeting.dialog

import cn.com.brivirio.rtclib.core.room.property.WhiteboardDrawableProperty
import cn.com.brivirio.rtclib.helper.MemberContext
import cn.com.brivirio.rtclib.helper.RoomContext
import cn.com.brivirio.toolkit.S

suspend fun MeetingMemberActionBottomPopupView.updateWhiteboardPermission() {
    val hasPermission = MemberContext.isWhiteboardDrawable(meetingMember)
    if (hasPermission) {
        // A null uuid skips the delete and leaves result null, so no toast shows, but the popup
        // still closes.
        val result = meetingMember?.uuid?.let {
            RoomContext.roomService.deleteMemberProperty(
                it,
                WhiteboardDrawableProperty.key
            )
        }
        if (result?.isSuccess == true) {
            S.toastSuccess(context, "您已撤销 ${meetingMember?.name} 白板互动")
        }
        dismiss()
        return
    }
    val controlResult = MemberContext.grantPermission(meetingMember?.uuid)
    // Failures are not reported; the popup closes either way.
    if (controlResult?.isSuccess == true) {
        S.toastSuccess(context, "您已授权 ${meetingMember?.name} 白板互动")
    }
    dismiss()
}
