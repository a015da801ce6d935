/*
 * Applies each paged meeting result to either the history or the reserve list fragment, picked by
 * classId. Every update first closes the refresh header or footer. A non-null result sets the
 * fragment's currentPageIndex to its page number, then page 1 replaces the adapter's groups while
 * later pages are merged into them. Both branches run the same steps and differ only in the
 * fragment type they cast to.
 */
package cn.com.brivirio.twhmeeting.view.fragment

import androidx.lifecycle.Observer
import cn.com.brivirio.twhmeeting.meeting.data.MeetingListWrapper

/**
 * classId 为 0 时对应历史会议列表，其余对应预约会议列表
 */
class MeetingListObserver(
    private val fragment: AppBaseFragment<*>,
    private val classId: Int
) : Observer<Any?> {

    /**
     * The fragment must be a MeetingHistoryListFragment when classId is 0 and a
     * MeetingReserveListFragment otherwise, or the cast throws ClassCastException.
     */
    override fun onChanged(value: Any?) {
        when (classId) {
            0 -> {
                val histFragment = fragment as MeetingHistoryListFragment
                val meetingListWrapper = value as MeetingListWrapper?

                histFragment.binding.refreshLayout.closeHeaderOrFooter()

                // A null value only closes the header or footer, leaving the list and the page
                // index as they were.
                if (meetingListWrapper != null) {
                    histFragment.run {
                        currentPageIndex = meetingListWrapper.pageNum

                        // Page 1 is the answer to a refresh, so it replaces the whole list and
                        // decides whether the empty view shows.
                        if (currentPageIndex == 1) {
                            meetingGroupAdapter.setShowEmptyView(
                                meetingListWrapper.rows.isEmpty()
                            )
                            meetingGroupAdapter.meetingGroupList = meetingListWrapper.rows
                            if (!meetingListWrapper.hasNextPage) binding.refreshLayout.setNoMoreData(
                                false
                            )
                        } else {
                            // Groups are matched on startTime so that a day split across two pages
                            // keeps one header. Example: the list ends with group X holding 3 rows
                            // and the new page brings X with 2 rows, then Y. X grows to 5 rows and
                            // Y is appended. last() is read again for each new group, so a later
                            // group with Y's startTime joins Y.
                            val oldMeetingGroups = meetingGroupAdapter.meetingGroupList

                            meetingListWrapper.rows.forEach { newGroup ->
                                if (newGroup.startTime == oldMeetingGroups.last().startTime)
                                    oldMeetingGroups.last().run {
                                        with(meetingRows) { addAll(newGroup.meetingRows) }
                                    }
                                else oldMeetingGroups.add(newGroup)
                            }

                            meetingGroupAdapter.meetingGroupList = oldMeetingGroups
                            // With no next page the footer is marked as having no more data, which
                            // stops further load-more.
                            if (meetingListWrapper.hasNextPage) binding.refreshLayout.finishLoadMore()
                            else binding.refreshLayout.finishLoadMoreWithNoMoreData()

                        }


                    }
                }

            }
            else -> {
                // Same steps as the history branch, applied to the reserve list fragment.
                val reserFragment = fragment as MeetingReserveListFragment
                val meetingListWrapper = value as MeetingListWrapper?

                reserFragment.binding.refreshLayout.closeHeaderOrFooter()

                if (meetingListWrapper != null) {
                    reserFragment.run {
                        currentPageIndex = meetingListWrapper.pageNum

                        if (currentPageIndex == 1) {
                            meetingGroupAdapter.setShowEmptyView(
                                meetingListWrapper.rows.isEmpty()
                            )
                            meetingGroupAdapter.meetingGroupList = meetingListWrapper.rows
                            if (!meetingListWrapper.hasNextPage) binding.refreshLayout.setNoMoreData(
                                false
                            )
                        } else {
                            val oldMeetingGroups = meetingGroupAdapter.meetingGroupList

                            meetingListWrapper.rows.forEach { newGroup ->
                                if (newGroup.startTime == oldMeetingGroups.last().startTime)
                                    oldMeetingGroups.last().run {
                                        with(meetingRows) { addAll(newGroup.meetingRows) }
                                    }
                                else oldMeetingGroups.add(newGroup)
                            }

                            meetingGroupAdapter.meetingGroupList = oldMeetingGroups
                            if (meetingListWrapper.hasNextPage) binding.refreshLayout.finishLoadMore()
                            else binding.refreshLayout.finishLoadMoreWithNoMoreData()

                        }

                    }
                }

            }
        }
    }
}
