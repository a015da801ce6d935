/*
 * Holds ResultData<MeetingSetting> as a TypeToken, giving Gson the full parameterized type to
 * deserialize into.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.toolkit.net.ResultData
import cn.com.brivirio.twhmeeting.meeting.data.bean.MeetingSetting
import com.google.gson.reflect.TypeToken

class CheckMeetingSettingResultType : TypeToken<ResultData<MeetingSetting>>()
