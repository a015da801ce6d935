/*
 * Wraps dismissal of the activity's whiteboard authorization tips handler as a no-argument
 * callback; the handler is read when the callback runs.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

/**
 * 关闭白板授权提示的动作，见 [TwhMeetingActivity.showWhiteboardAuthTips]。
 */
internal class WhiteboardAuthTipsDismissAction(
    private val activity: TwhMeetingActivity,
) : Function0<Unit> {
    override fun invoke() {
        activity.whiteboardAuthTipsHandler.dismiss()
    }
}
