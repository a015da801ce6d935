/*
 * Runtime type token for ResultData<Int>, used by the message-count deserializer.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.toolkit.net.ResultData
import com.google.gson.reflect.TypeToken

class QueryMessageCountType : TypeToken<ResultData<Int>>()
