/*
 * Keeps the full generic type ResultData<MessageListWrapper> so Gson can read it despite erasure.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.toolkit.net.ResultData
import cn.com.brivirio.twhmeeting.message.data.bean.MessageListWrapper

import com.google.gson.reflect.TypeToken

class MessageInfoListResultType: TypeToken<ResultData<MessageListWrapper>>()
