/*
 * Keeps ResultData of String as a runtime type for Gson.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.toolkit.net.ResultData
import com.google.gson.reflect.TypeToken

class EditInviteMeetingMemberTypeToken : TypeToken<ResultData<String>>() {
}
