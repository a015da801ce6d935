/*
 * Failure handler for the meeting-setting check; it ignores the result, so the caller gets no
 * callback on error.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import cn.com.brivirio.toolkit.net.ResultData
import cn.com.brivirio.twhmeeting.meeting.data.bean.MeetingSetting

internal object CheckMeetingSettingFailure : (ResultData<MeetingSetting>) -> Unit {
    override fun invoke(result: ResultData<MeetingSetting>) {
    }
}
