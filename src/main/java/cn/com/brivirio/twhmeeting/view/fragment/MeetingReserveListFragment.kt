/*
 * Shows current meetings in a sticky-header recycler list with pull-to-refresh and paged
 * load-more. initView wires the adapter and refresh listener, whose callbacks request pages from
 * the activity-scoped MeetingViewModel. initViewModel observes meetingReserveLiveData and routes
 * results through MeetingListObserver. currentPageIndex is the shared paging state: refresh resets
 * it to 1 and load-more advances it.
 */
package cn.com.brivirio.twhmeeting.view.fragment

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.FragmentMeetingListBinding
import cn.com.brivirio.twhmeeting.meeting.data.enums.MeetingQueryType
import cn.com.brivirio.twhmeeting.model.MeetingViewModel
import cn.com.brivirio.twhmeeting.view.adapter.MeetingGroupAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class MeetingReserveListFragment : AppBaseFragment<FragmentMeetingListBinding>() {
    /**
     * Scoped to the host activity, so other fragments of that activity share this view model and
     * its live data.
     */
    val meetingViewModel: MeetingViewModel by activityViewModels()
    var currentPageIndex = 1
    /**
     * Lazy so requireContext runs only on first use in initView, when the fragment is attached.
     */
    val meetingGroupAdapter by lazy {
        MeetingGroupAdapter(
            requireContext(),
            MeetingQueryType.MEETING_QUERY_TYPE_CURRENT
        )
    }
    var searchText = ""
    override fun getLayoutId(): Int {
        return R.layout.fragment_meeting_list
    }

    override fun initView() {
        childFragmentManager
        binding.stickyHeaderLayout.setSticky(true)
        meetingGroupAdapter.setOnMeetingChildClickListener(FeedbackFragmentCallback(this, 2))

        binding.rvMeetingItem.apply {
            isFocusable = false
            adapter = meetingGroupAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        // Defaults to true only when arguments is null; a bundle without the key yields false.
        val supportRefresh = arguments?.getBoolean("key_params_support_refresh") ?: true
        binding.refreshLayout.apply {
            setEnableOverScrollDrag(supportRefresh)
            setEnableLoadMore(supportRefresh)
            setEnableAutoLoadMore(false)
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Advanced before the request, so after a refresh at page 1 the first
                    // load-more asks for page 2.
                    currentPageIndex += 1
                    meetingViewModel.getMeetingInfoList(
                        currentPageIndex, MeetingQueryType.MEETING_QUERY_TYPE_CURRENT,
                        searchText
                    )
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    currentPageIndex = 1
                    meetingViewModel.getMeetingInfoList(
                        1, MeetingQueryType.MEETING_QUERY_TYPE_CURRENT,
                        searchText
                    )
                }
            })
            // Starts a refresh in code, which calls onRefresh and so loads page 1 without a user
            // pull.
            autoRefresh(150 * 2, 150 * 2, 1F, false)
            setEnableRefresh(supportRefresh)
        }
    }

    override fun initViewModel() {
        meetingViewModel.meetingReserveLiveData.observe(viewLifecycleOwner, MeetingListObserver(this, 1))
    }

    companion object
}
