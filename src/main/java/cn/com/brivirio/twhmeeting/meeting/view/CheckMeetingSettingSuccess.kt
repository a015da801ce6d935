/*
 * Success handler that passes the response data to the callback only when both the result and its
 * data are non-null; otherwise it does nothing.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import cn.com.brivirio.toolkit.net.ResultData
import cn.com.brivirio.twhmeeting.meeting.data.bean.MeetingSetting

internal class CheckMeetingSettingSuccess(
    private val callback: (setting: MeetingSetting) -> Unit
) : (ResultData<MeetingSetting>?) -> Unit {
    override fun invoke(it: ResultData<MeetingSetting>?) {
        it?.data?.let { d ->
            callback(d)
        }
    }

}
