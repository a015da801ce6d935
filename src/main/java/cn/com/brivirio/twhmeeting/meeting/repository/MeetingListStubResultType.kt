/*
 * Keeps the generic type ResultData<MeetingListWrapper> in a TypeToken;
 * MeetingListStubDeserializer resolves its type before throwing.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.toolkit.net.ResultData
import cn.com.brivirio.twhmeeting.meeting.data.MeetingListWrapper

import com.google.gson.reflect.TypeToken

class MeetingListStubResultType : TypeToken<ResultData<MeetingListWrapper>>()
