/*
 * Failure callback for the meeting history request; invoking it ignores the result and leaves all
 * state unchanged.
 */
package cn.com.brivirio.twhmeeting.model

import cn.com.brivirio.toolkit.net.ResultData
import cn.com.brivirio.twhmeeting.meeting.data.MeetingListWrapper

internal object MeetingHistoryListFailure : Function1<ResultData<MeetingListWrapper>, Unit> {

    override fun invoke(result: ResultData<MeetingListWrapper>) {
    }
}
