/*
 * Routes the meeting screen's screen-share actions: entering another member's share runs the
 * activity's shared callback with argument 0, and starting one's own share invokes
 * ShareScreenCallback with true.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

import cn.com.brivirio.twhmeeting.meeting.view.BaseMeetingActivity
import cn.com.brivirio.twhmeeting.meeting.view.ShareScreenCallback

/** 已有他人共享屏幕时，进入该共享画面 */
class ScreenShareResultCallback(private val activity: TwhMeetingActivity) : BaseMeetingActivity.EnterShare {
    override fun invoke() {
        TwhMeetingActivitySharedCallback(activity, 0).invoke()
    }
}

/** 取消举手的确认：放下自己的手 */
typealias CancelHandUpConfirmListener = LaunchLowerHandCheck

/** 确认发起屏幕共享：申请录屏权限后开始共享 */
suspend fun toggleScreenShareCoroutine(activity: TwhMeetingActivity) {
    ShareScreenCallback(activity).invoke(true)
}
