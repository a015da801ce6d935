/*
 * Keeps the generic type ResultData<MeetingListWrapper> in a TypeToken;
 * HistoryListStubDeserializer resolves its type before throwing.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.toolkit.net.ResultData
import cn.com.brivirio.twhmeeting.meeting.data.MeetingListWrapper

import com.google.gson.reflect.TypeToken

class HistoryListStubResultType : TypeToken<ResultData<MeetingListWrapper>>()
