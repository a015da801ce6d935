/*
 * Stops screen sharing through the foreground service; when no service is present, the call does
 * nothing.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

import cn.com.brivirio.rtclib.core.room.delegate.ScreenShareDelegate

/**
 * 来电时，若前台服务存在则停止屏幕共享。
 */
internal suspend fun TwhMeetingActivity.stopScreenSharingWhenPhoneCalled() {
    foregroundService?.stopScreenShare()
}
