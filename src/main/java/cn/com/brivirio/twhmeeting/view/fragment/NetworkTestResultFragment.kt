/*
 * Shows the outcome of a network test. The host assigns the probe result and the quality type, and
 * onResume writes them into a highlighted headline and four detail rows. The info icon opens a
 * popup below itself that shows the quality description. The retest button hands control back to
 * the host through a callback.
 */
package cn.com.brivirio.twhmeeting.view.fragment

import android.annotation.SuppressLint
import android.text.style.RelativeSizeSpan
import androidx.core.content.res.ResourcesCompat
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.base.data.enums.NetworkQualityType
import cn.com.brivirio.twhmeeting.databinding.FragmentNetworkTestResultBinding
import cn.com.brivirio.twhmeeting.view.popup.NetworkTestDescPopupView
import com.drake.spannable.replaceSpan
import com.drake.spannable.span.HighlightSpan
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcLastmileProbeResult

/**
 * If roomRtcLastMileProbeResult stays null, onResume leaves the four detail rows untouched.
 * networkQualityType defaults to the unknown type, whose title, color and desc are shown until the
 * host assigns another.
 */
class NetworkTestResultFragment : AppBaseFragment<FragmentNetworkTestResultBinding>() {
    // 重新检测回调
    var onReCheckNetWorkAction: (() -> Unit)? = null

    // 网络检测结果数据
    var roomRtcLastMileProbeResult: NERoomRtcLastmileProbeResult? = null

    // 网络质量类型
    var networkQualityType: NetworkQualityType = NetworkQualityType.NETWORK_QUALITY_UNKNOWN

    override fun getLayoutId(): Int = R.layout.fragment_network_test_result

    override fun initView() {
        // 查看网络状态详情
        binding.ivSubTitleIcon.click {
            // A new popup is built on each tap, and isDestroyOnDismiss releases it when it closes.
            // It reads networkQualityType at tap time, so it shows the current value.
            XPopup
                .Builder(requireContext())
                .apply {
                    isLightStatusBar(true)
                    hasShadowBg(false)
                    hasNavigationBar(false)
                    isDestroyOnDismiss(true)
                    atView(binding.ivSubTitleIcon)
                    popupPosition(PopupPosition.Bottom)
                }
                .asCustom(
                    NetworkTestDescPopupView(requireContext()).apply {
                        // 网络描述
                        networkDesc = networkQualityType.desc
                    }
                )
                .show()
        }
        // 重新检测
        binding.tvStartTest.click {
            onReCheckNetWorkAction?.invoke()
        }
    }

    override fun initViewModel() {
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        // Both replaceSpan passes match the quality title inside the sentence. The first tints it
        // with the type's color resource and the second enlarges it to 1.15 times the surrounding
        // text.
        binding.tvSubTitleName.text = "完成网络检测，当前网络状况 ${networkQualityType.title}".replaceSpan(
            regex = networkQualityType.title.toRegex()
        ) {
            HighlightSpan(
                color = ResourcesCompat.getColor(resources, networkQualityType.color, null)
            ){
            }
        }.replaceSpan(
            regex = networkQualityType.title.toRegex()
        ){
            RelativeSizeSpan(1.15f)
        }
        // Delay comes from rtt, while bandwidth, jitter and loss come only from the downlink
        // report, so uplink figures are never shown here. The bandwidth is divided by 1024 before
        // the kbps suffix is appended.
        roomRtcLastMileProbeResult?.apply {
            // 延时
            binding.barNetworkDelay.setRightText(this.rtt.toString() + "ms")

            // 网络带宽（下行）
            binding.barNetworkBroadband.setRightText(
                "${this.downlinkReport.availableBandwidth / 1024}kbps"
            )
            // 网络抖动
            binding.barNetworkJitter.setRightText(
                this.downlinkReport.jitter.toString() + "ms"
            )
            // 丢包率
            binding.barNetworkPacketLossRate.setRightText(
                this.downlinkReport.packetLossRate.toString() + "%"
            )
        }
    }

    companion object {
        fun newInstance() = NetworkTestResultFragment()
    }

}
