/*
 * Declares a fragment that supplies its layout resource to AppBaseFragment and leaves view and
 * view-model setup empty, with an empty companion object.
 */
package cn.com.brivirio.twhmeeting.view.fragment

import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.FragmentMeetingNetworkMonitorBinding

class MeetingNetworkMonitorFragment : AppBaseFragment<FragmentMeetingNetworkMonitorBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_meeting_network_monitor
    }

    override fun initView() {
    }

    override fun initViewModel() {
    }

    companion object
}
