/*
 * Keeps the generic type ResultData<MeetingSetting> available at runtime for the update-config
 * deserializer.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.toolkit.net.ResultData
import cn.com.brivirio.twhmeeting.meeting.data.bean.MeetingSetting
import com.google.gson.reflect.TypeToken

class UpdateMeetingConfigType : TypeToken<ResultData<MeetingSetting>>()
