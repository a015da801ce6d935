/*
 * Success callback that publishes the response's meeting list to the view model's history
 * LiveData, publishing null when the result or its data is null.
 */
package cn.com.brivirio.twhmeeting.model

import cn.com.brivirio.toolkit.net.ResultData
import cn.com.brivirio.twhmeeting.meeting.data.MeetingListWrapper

internal class MeetingHistoryListSuccess(private val model: MeetingViewModel) :
    Function1<ResultData<MeetingListWrapper>?, Unit> {

    override fun invoke(result: ResultData<MeetingListWrapper>?) {
        model.meetingHistoryLiveData.value = result?.data
    }
}
