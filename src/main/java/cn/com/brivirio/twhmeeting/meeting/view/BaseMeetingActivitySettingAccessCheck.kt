/*
 * Runs the continuation only when the setting allows access; otherwise the call does nothing.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import cn.com.brivirio.twhmeeting.meeting.data.bean.MeetingSetting

class BaseMeetingActivitySettingAccessCheck(
    private val setting: MeetingSetting,
    private val keepGoing: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (setting.allowAccess)
            keepGoing.invoke()
    }
}
