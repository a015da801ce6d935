/*
 * The TypeToken subclass keeps the generic ResultData<UserProfile> type available to Gson at
 * runtime.
 */
package cn.com.brivirio.twhmeeting.model

import cn.com.brivirio.toolkit.net.ResultData
import cn.com.brivirio.twhmeeting.meeting.data.UserProfile
import com.google.gson.reflect.TypeToken

class LoginResultTypeToken : TypeToken<ResultData<UserProfile>>()
