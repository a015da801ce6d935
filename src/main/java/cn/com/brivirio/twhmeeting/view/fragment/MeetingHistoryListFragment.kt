/*
 * Shows the paged list of past meetings under sticky headers, with pull-to-refresh and a load-more
 * footer. Refresh asks the activity-scoped MeetingViewModel for page 1 and load-more for the next
 * page, each time with the current searchText. Results come back through meetingHistoryLiveData to
 * MeetingListObserver, which fills meetingGroupAdapter and writes the returned page number back
 * into currentPageIndex.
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

class MeetingHistoryListFragment : AppBaseFragment<FragmentMeetingListBinding>() {
    /**
     * Scoped to the host activity, so its LiveData outlives this fragment's view.
     */
    val meetingViewModel: MeetingViewModel by activityViewModels()

    companion object

    /**
     * Lazy because requireContext() throws until the fragment is attached, so the adapter cannot
     * be built while the fragment is being constructed.
     */
    val meetingGroupAdapter: MeetingGroupAdapter by lazy {
        MeetingGroupAdapter(requireContext(), MeetingQueryType.MEETING_QUERY_TYPE_HISTORY)
    }

    /**
     * 1-based page number. Load-more raises it before asking, and the observer then overwrites it
     * with the page number the result reports.
     */
    var currentPageIndex: Int = 1

    var searchText: String = ""

    override fun getLayoutId() = R.layout.fragment_meeting_list

    override fun initView() {
        val fragmentManager = childFragmentManager

        binding.stickyHeaderLayout.isSticky = true

        meetingGroupAdapter.setOnChildClickListener(FeedbackFragmentCallback(this, 1))

        binding.rvMeetingItem.apply {
            this.isFocusable = false
            adapter = meetingGroupAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        binding.refreshLayout.apply {
            // All three flags read the same argument and fall back to true when there are no
            // arguments or the key is absent.
            setEnableOverScrollDrag(arguments?.getBoolean("key_params_support_refresh") ?: true) // 是否启用越界拖动（仿苹果效果）
            setEnableAutoLoadMore(false)//是否在列表滚动到底部时自动加载更多
            setEnableLoadMore(arguments?.getBoolean("key_params_support_refresh") ?: true)

            this.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Pre-increment, so after page 1 has been shown this asks for page 2.
                    meetingViewModel.getMeetingInfoList(
                        ++currentPageIndex,
                        MeetingQueryType.MEETING_QUERY_TYPE_HISTORY,
                        searchText
                    )
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Always asks for page 1 and leaves currentPageIndex alone; the observer
                    // resets it from the result.
                    meetingViewModel.getMeetingInfoList(
                        1,
                        MeetingQueryType.MEETING_QUERY_TYPE_HISTORY,
                        searchText
                    )
                }

            })
            // Starts the first load from code, so a list opened with refresh switched off still
            // loads once.
            autoRefresh(300, 300, 1f, false)
            // 首次自动刷新之后再设置是否允许下拉刷新
            setEnableRefresh(arguments?.getBoolean("key_params_support_refresh") ?: true)
        }
    }

    override fun initViewModel() {
        // The fragment's view is the owner here, so the observer ends with the view; 0 selects the
        // history branch of MeetingListObserver.
        meetingViewModel.meetingHistoryLiveData.observe(
            viewLifecycleOwner,
            MeetingListObserver(this, 0)
        )
    }

}
