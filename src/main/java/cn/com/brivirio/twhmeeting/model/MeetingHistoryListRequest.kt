/*
 * Configures the request DSL for the meeting history list, so success results go to the view
 * model's history LiveData and failures go to a handler that does nothing.
 */
package cn.com.brivirio.twhmeeting.model

import cn.com.brivirio.toolkit.net.ApiDSL
import cn.com.brivirio.twhmeeting.meeting.data.MeetingListWrapper

private class MeetingHistoryListRequest(private val model: MeetingViewModel) :
    Function1<ApiDSL<MeetingListWrapper>, Unit> {

    override fun invoke(dsl: ApiDSL<MeetingListWrapper>) {
        dsl.run {
            ok = MeetingHistoryListSuccess(model)
            fail(
                MeetingHistoryListFailure
            )
        }
    }
}
