/*
 * Shows the ready screen of the network test and passes a tap on its start button to a callback
 * set by the host, but only while RoomContext has no local member; inside a meeting the tap shows
 * a warning toast and the callback does not run.
 */
package cn.com.brivirio.twhmeeting.view.fragment

import cn.com.brivirio.rtclib.helper.RoomContext
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.FragmentNetworkTestReadyBinding

class NetworkTestReadyFragment : AppBaseFragment<FragmentNetworkTestReadyBinding>() {
    // 开始测试回调
    var onCheckNetWorkAction: (() -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.fragment_network_test_ready

    override fun initView() {
        // 开始测试
        binding.tvStartTest.click {
            // A null onCheckNetWorkAction makes a tap outside a meeting do nothing.
            if (RoomContext.localMember == null) {
                // 未入会, 可以进行网络检测
                onCheckNetWorkAction?.invoke()
            } else {
                // 已入会不支持此功能
                S.toastWarning(requireContext(), "会议中不支持该功能！")
            }
        }
    }

    override fun initViewModel() {}

    companion object {
        fun newInstance() = NetworkTestReadyFragment()
    }

}
