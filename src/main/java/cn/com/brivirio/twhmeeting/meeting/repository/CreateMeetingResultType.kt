/*
 * Captures ResultData<MeetingItem> in a TypeToken subclass so Gson keeps the MeetingItem type
 * argument at runtime.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.rtclib.data.MeetingItem
import cn.com.brivirio.toolkit.net.ResultData
import com.google.gson.reflect.TypeToken

class CreateMeetingResultType : TypeToken<ResultData<MeetingItem>>()
