/*
 * Same behaviour as stopScreenSharingWhenPhoneCalled: it stops sharing through the foreground
 * service, or does nothing without one.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

import cn.com.brivirio.rtclib.core.room.delegate.ScreenShareDelegate

/** 同 [stopScreenSharingWhenPhoneCalled]。 */
internal suspend fun TwhMeetingActivity.stopScreenSharingWhenPhoneCalledAgain() {
    foregroundService?.stopScreenShare()
}
