package cn.com.brivirio.twhmeeting.view.fragment

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.FragmentMessageCenterListBinding
import cn.com.brivirio.twhmeeting.message.data.enums.MessageQueryType
import cn.com.brivirio.twhmeeting.message.model.MessageCenterModel
import cn.com.brivirio.twhmeeting.view.adapter.MessageCenterGroupAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * One tab of the message centre: the paged messages of one type; a tap marks the message read and
 * opens it (FeedbackFragmentCallback), and every refresh also runs refreshCallback.
 */
class MessageCenterListFragment : AppBaseFragment<FragmentMessageCenterListBinding>() {

    val messageCenterModel by viewModels<MessageCenterModel>()

    val messageGroupAdapter by lazy { MessageCenterGroupAdapter(requireContext()) }

    val messageQueryType: MessageQueryType
        get() = requireArguments().getParcelable("key_params_message_query_type")!!

    var refreshCallback: (() -> Unit)? = null

    private var currentPageIndex = 1

    override fun getLayoutId(): Int = R.layout.fragment_message_center_list

    override fun initView() {
        binding.stickyHeaderLayout.setSticky(true)
        messageGroupAdapter.setOnChildClickListener(FeedbackFragmentCallback(this, 3))
        binding.rvMessageItem.apply {
            adapter = messageGroupAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                messageCenterModel.getMessageInfoList(messageQueryType, currentPageIndex + 1)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                messageCenterModel.getMessageInfoList(messageQueryType, 1)
                refreshCallback?.invoke()
            }
        })
        binding.refreshLayout.autoRefresh()
    }

    override fun initViewModel() {
        messageCenterModel.messageListLiveData.observe(this) { wrapper ->
            binding.refreshLayout.closeHeaderOrFooter()
            if (wrapper == null) return@observe
            currentPageIndex = wrapper.pageNum
            // Page 1 replaces the list; later pages are appended.
            if (currentPageIndex == 1) {
                messageGroupAdapter.messageGroupList = wrapper.rows
                messageGroupAdapter.setShowEmptyView(wrapper.rows.isEmpty())
            } else {
                messageGroupAdapter.messageGroupList.addAll(wrapper.rows)
            }
            messageGroupAdapter.notifyDataSetChanged()
            binding.refreshLayout.setNoMoreData(!wrapper.hasNextPage)
        }
        // A message marked read: the list and the counts are loaded again.
        messageCenterModel.messageUpdateLiveData.observe(this) {
            hideLoading()
            binding.refreshLayout.autoRefresh()
        }
    }

    companion object {
        fun newInstance(messageQueryType: MessageQueryType) = MessageCenterListFragment().apply {
            arguments = bundleOf("key_params_message_query_type" to messageQueryType)
        }
    }
}
