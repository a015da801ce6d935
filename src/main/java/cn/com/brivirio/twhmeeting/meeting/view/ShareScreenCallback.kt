/*
 * Each call creates a new ShareScreenStarter or ShareScreenResult around the same activity and
 * start handler, so the callback itself keeps no state between calls. Passing false never creates
 * a starter.
 */
package cn.com.brivirio.twhmeeting.meeting.view

/**
 * 屏幕共享回调：作为 toggleShareScreen 的结果回调时，true 发起共享（申请录屏权限），false 表示共享已停止；
 * 作为 ScreenShareDelegate.callbacks 时，收到共享结果（失败时提示）。start 收到共享状态，默认更新操作栏。
 */
class ShareScreenCallback(
    private val activity: BaseMeetingActivity<*>,
    private val start: (Boolean) -> Unit = { activity.meetingControlBar.actionBarAdapter.changeScreenShareState(it) }
) : (Boolean) -> Unit, (Boolean, String) -> Unit {

    override fun invoke(share: Boolean) {
        if (share) ShareScreenStarter(activity, start).invoke() else start(false)
    }

    override fun invoke(success: Boolean, msg: String) {
        ShareScreenResult(activity, start).invoke(success, msg)
    }
}
