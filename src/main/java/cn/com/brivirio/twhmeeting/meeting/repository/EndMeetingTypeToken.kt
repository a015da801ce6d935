/*
 * Keeps ResultData of Any as a runtime type for Gson.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.toolkit.net.ResultData
import com.google.gson.reflect.TypeToken

class EndMeetingTypeToken : TypeToken<ResultData<Any>>() {
}
