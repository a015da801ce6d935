/*
 * Keeps the full generic type ResultData<MeetingListWrapper> so Gson can read it despite erasure.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.toolkit.net.ResultData
import cn.com.brivirio.twhmeeting.meeting.data.MeetingListWrapper

import com.google.gson.reflect.TypeToken

class MeetingListResultType: TypeToken<ResultData<MeetingListWrapper>>()
