/*
 * The TypeToken subclass keeps the generic ResultData<ChangeClientResultInfo> type available to
 * Gson at runtime.
 */
package cn.com.brivirio.twhmeeting.model

import cn.com.brivirio.toolkit.net.ResultData
import cn.com.brivirio.twhmeeting.meeting.data.ChangeClientResultInfo
import com.google.gson.reflect.TypeToken

class SwitchClientResultTypeToken : TypeToken<ResultData<ChangeClientResultInfo>>()
