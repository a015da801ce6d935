/*
 * Wraps the activity's screen-share toggle as a no-argument callback, building new toggle and
 * result callbacks bound to the same activity on every call.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

/**
 * 来电时切换屏幕共享，见 [TwhMeetingActivity.stopScreenSharingWhenPhoneCalled]。
 */
internal class PhoneCallScreenShareToggle(
    private val activity: TwhMeetingActivity,
) : Function0<Unit> {
    override fun invoke() {
        activity.toggleShareScreen(
            ToggleScreenShareCallback(this.activity),
            ScreenShareResultCallback(this.activity)
        )
    }
}
