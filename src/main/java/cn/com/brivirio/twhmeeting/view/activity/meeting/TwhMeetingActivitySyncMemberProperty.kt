/*
 * Suspends for 500 ms, then shows the apply-or-authorize popup for the first remote member whose
 * hand is up, passing null when there is none.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

import cn.com.brivirio.rtclib.ext.isHandUp
import cn.com.brivirio.rtclib.helper.RoomContext

import kotlinx.coroutines.delay

/**
 * 延迟 500ms 后，为第一个举手的远端成员（没有则为 null）显示申请或授权弹窗。
 */
internal suspend fun TwhMeetingActivity.syncMemberProperty() {
    delay(500)
    val firstHandUpAnchor =
        RoomContext.remoteMembers.firstOrNull { m -> m.isHandUp() }
    showMemberApplyOrAuthPopup(firstHandUpAnchor)
}
