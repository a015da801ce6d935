/*
 * Supplies the Gson Type for ResultData<Any>, kept generic through TypeToken subclassing.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.toolkit.net.ResultData
import com.google.gson.reflect.TypeToken

class ChangeHostResultType : TypeToken<ResultData<Any>>()
