/*
 * Shows the user's companies in two lists: the current company and the other companies. Both are
 * filled from the client list in the activity-scoped UserViewModel. Pull-to-refresh, the automatic
 * refresh in initView and the call at the end of initViewModel all request that list through
 * queryClientListInfo. Tapping another company calls switchClientInfo after a confirmation, unless
 * a meeting activity is open. A successful switch logs into MQTT with the returned profile and
 * reloads both lists.
 */
package cn.com.brivirio.twhmeeting.view.fragment

import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.brivirio.toolkit.ActivityCollector
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.utils.AppManager
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.FragmentMineCompanyBinding
import cn.com.brivirio.twhmeeting.meeting.data.Profile
import cn.com.brivirio.twhmeeting.meeting.data.enums.CompanyType
import cn.com.brivirio.twhmeeting.model.UserViewModel
import cn.com.brivirio.twhmeeting.ui.dialog.ConfirmCenterPopupView
import cn.com.brivirio.twhmeeting.ui.widget.decoration.SpacesItemDecoration
import cn.com.brivirio.twhmeeting.view.activity.meeting.TwhMeetingActivity
import cn.com.brivirio.twhmeeting.view.adapter.CompanyListAdapter
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.pelritra.mqttkit.MQTTService

/**
 * 我的-企业列表
 */
class MineCompanyFragment : AppBaseFragment<FragmentMineCompanyBinding>() {

    /**
     * Scoped to the host activity, so these observers also receive results of calls made on the
     * same ViewModel from elsewhere in that activity.
     */
    private val userViewModel: UserViewModel by activityViewModels()

    private val currentCompanyListAdapter by lazy {
        // Built with null where the other list's adapter receives its tap handler.
        CompanyListAdapter(null)
    }

    private val otherCompanyListAdapter by lazy {
        CompanyListAdapter {
            // A meeting counts as in progress while a TwhMeetingActivity is still held by
            // ActivityCollector; switching is then refused with an acknowledge-only dialog.
            if (ActivityCollector.findActivity(TwhMeetingActivity::class.java) != null) {
                XPopup.Builder(requireContext())
                    .asCustom(ConfirmCenterPopupView(requireContext()).apply {
                        contentText = "您有会议正在进行中，无法切换企业！"
                        cancelText = ""
                        confirmText = getString(R.string.common_knew_text)
                    })
                    .show()
            } else {
                XPopup.Builder(requireContext())
                    .asCustom(ConfirmCenterPopupView(requireContext()).apply {
                        contentText = "确定要切换企业？\n切换后可能无法加入原企业会议。"
                        // it is the item passed in by the adapter's callback; the switch request
                        // is sent only when the user confirms.
                        onClickConfirm = { userViewModel.switchClientInfo(it) }
                    })
                    .show()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine_company
    }

    override fun initView() {
        binding.rvCurrentCompany.adapter = currentCompanyListAdapter
        binding.rvCurrentCompany.layoutManager = LinearLayoutManager(binding.rvCurrentCompany.context)
        binding.rvCurrentCompany.addItemDecoration(SpacesItemDecoration(binding.rvCurrentCompany.context, 1, 0, 0).apply {
            setDrawable(R.drawable.common_space_line)
        })

        binding.rvOtherCompany.adapter = otherCompanyListAdapter
        binding.rvOtherCompany.layoutManager = LinearLayoutManager(binding.rvOtherCompany.context)
        binding.rvOtherCompany.addItemDecoration(SpacesItemDecoration(binding.rvOtherCompany.context, 1, 0, 0).apply {
            setDrawable(R.drawable.common_space_line)
        })

        binding.refreshLayout.setEnableOverScrollDrag(true)
        // Load-more is disabled, which is why onLoadMore below does nothing.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableAutoLoadMore(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                userViewModel.queryClientListInfo()
            }
        })
        // Plays the pull animation after 300 ms, runs it for 300 ms at drag rate 1, and passes
        // false for animation-only so onRefresh fires and queries the list.
        binding.refreshLayout.autoRefresh(300, 300, 1f, false)
        binding.refreshLayout.setEnableRefresh(true)
    }

    override fun initViewModel() {
        userViewModel.clientListLiveData.observe(viewLifecycleOwner) {
            // Stops the refresh spinner before anything else, on both successful and failed
            // results.
            binding.refreshLayout.finishRefresh()

            // The response holds wrappers tagged by type; the first one matching the current type
            // is used, and if none matches, the title and list are set to null.
            val currentList = it?.data?.find { wrapper -> wrapper.type == CompanyType.COMPANY_TYPE_CURRENT.type }
            binding.tvCurrentCompanyTitle.text = currentList?.typeName
            currentCompanyListAdapter.setList(currentList?.list)
            currentCompanyListAdapter.setEmptyView(R.layout.status_empty_view)

            val otherList = it?.data?.find { wrapper -> wrapper.type == CompanyType.COMPANY_TYPE_OTHER.type }
            binding.tvOtherCompanyTitle.text = otherList?.typeName
            otherCompanyListAdapter.setList(otherList?.list)
            // A new empty view is inflated on each emission so its icon and tip can differ from
            // the current list's plain empty view.
            val emptyView = LayoutInflater.from(AppManager.instance.currentActivity()).inflate(R.layout.status_empty_view, binding.rvOtherCompany, false)
            emptyView.findViewById<AppCompatImageView>(R.id.iv_empty_logo).setImageResource(R.drawable.icon_status_company_empty_data)
            // The tip distinguishes no companies at all from only the other group being absent.
            emptyView.findViewById<AppCompatTextView>(R.id.tv_empty_tips).text = if(it.data.isNullOrEmpty()) "当前未加入任何企业" else "暂无数据"
            otherCompanyListAdapter.setEmptyView(emptyView)

            binding.groupCompany.isVisible = !it.data.isNullOrEmpty()

            // The lists are updated even on failure; the error toast appears only when desc is
            // present.
            if(!it.isSuccess) {
                it.desc?.let { it1 -> S.toastError(requireContext(), it1) }
            }
        }

        userViewModel.clientChangeLiveData.observe(viewLifecycleOwner) {
            //如果企业切换成功，更新用户信息（会议组件已由 switchClientInfo 重新登录）
            if(it != null && it.isSuccess) {
                // The MQTT login below runs only when the profile, a uid convertible to Long and a
                // client id are all present; its result is only logged.
                val profile: Profile? = it.data?.profile

                /* 登录mqtt */
                profile?.let { profileInfo ->
                    profileInfo.uid?.toLong()?.let { uid ->
                        profileInfo.client?.clientId?.let { clientId ->
                            MQTTService.loginAfterWithUid(clientId, uid){ result ->
                                S.log("dev-> MQTT resultData: $result")
                            }
                        }
                    }
                }

                // Reloaded so the new company moves into the current list.
                userViewModel.queryClientListInfo()
                S.toastSuccess(requireContext(), "已成功切换企业")
            } else {
                it?.desc?.let { it1 -> S.toastError(requireContext(), it1) }
            }
        }

        // Requested once the observers are attached, so the response is delivered to them.
        userViewModel.queryClientListInfo()
    }
}
