/*
 * Keeps ResultData<Any> as a full runtime Type for Gson.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.toolkit.net.ResultData
import com.google.gson.reflect.TypeToken

class PostTypeToken :
    TypeToken<ResultData<Any>>()
