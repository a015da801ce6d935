/*
 * Sets up the request DSL for checkMeetingSetting: success goes to CheckMeetingSettingSuccess
 * wrapping the caller's callback, and failure goes to CheckMeetingSettingFailure.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import cn.com.brivirio.toolkit.net.ApiDSL
import cn.com.brivirio.twhmeeting.meeting.data.bean.MeetingSetting

internal class CheckMeetingSettingRequest(
    private val callback: (setting: MeetingSetting) -> Unit
) : (ApiDSL<MeetingSetting>) -> Unit {
    override fun invoke(dsl: ApiDSL<MeetingSetting>) {
        dsl.run {
            ok = CheckMeetingSettingSuccess(callback)
            fail(CheckMeetingSettingFailure)
        }
    }

}
