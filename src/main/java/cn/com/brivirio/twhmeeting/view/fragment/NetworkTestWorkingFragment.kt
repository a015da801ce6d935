/*
 * Runs a last-mile network probe before a meeting through a NERoomKit preview room and reports the
 * outcome to the host through two callbacks. Each onResume requests a preview room. When a context
 * arrives, a listener is registered on it, and the probe and the Lottie animation start if the
 * controller supports probing and no test is running. The listener maps quality codes to
 * NetworkQualityType for one callback, passes the full result to the other, then stops the probe
 * and pauses the animation. isNetworkTesting links these paths with onDestroy, which stops a probe
 * that is still running.
 */
package cn.com.brivirio.twhmeeting.view.fragment

import cn.com.brivirio.toolkit.S
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.base.data.enums.NetworkQualityType
import cn.com.brivirio.twhmeeting.databinding.FragmentNetworkTestWorkingBinding
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NEPreviewRoomContext
import com.netease.yunxin.kit.roomkit.api.NEPreviewRoomListener
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcLastmileProbeConfig
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcLastmileProbeResult
import com.netease.yunxin.kit.roomkit.api.service.NEPreviewRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEPreviewRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NERoomService

/**
 * isNetworkTesting is set true when a probe starts here and cleared by the result handler or by
 * onDestroy, which keeps a later resume from starting a second probe. mPreviewRoomContext holds
 * whatever context the latest previewRoom callback delivered.
 */
class NetworkTestWorkingFragment : AppBaseFragment<FragmentNetworkTestWorkingBinding>() {
    // 检测结束回调（直接返回数据）
    var onResultNetWorkAction: ((NERoomRtcLastmileProbeResult) -> Unit)? = null

    // 检测状态回调（返回枚举类型）
    var onQualityResultNetWorkAction: ((NetworkQualityType) -> Unit)? = null

    // 判断当前页面是否在检测中
    var isNetworkTesting: Boolean = false

    // 预览房间
    private var mPreviewRoomContext: NEPreviewRoomContext? = null

    override fun getLayoutId(): Int = R.layout.fragment_network_test_working

    override fun initView() {

    }

    override fun initViewModel() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // The stop happens only when a controller exists and reports support. The flag is reset
        // inside the same branch, so without such a controller isNetworkTesting keeps its value.
        if (mPreviewRoomContext?.previewController != null &&
            mPreviewRoomContext?.previewController?.isSupported == true) {
            mPreviewRoomContext?.previewController?.stopLastmileProbeTest()
            binding.lottieAnimator.apply {
                // 关闭 LOTTIE 动画
                pauseAnimation()
            }
            isNetworkTesting = false
        }
    }

    override fun onResume() {
        // previewRoom is called again on every resume, and every non-null context it returns gets
        // another listener. A new probe starts only when isNetworkTesting is false.
        super.onResume()
        // 进入预览
        NERoomKit.instance.getService(NERoomService::class.java)
            .previewRoom(NEPreviewRoomParams(),
                NEPreviewRoomOptions(),
                NECallback { code, message, previewRoomContext ->
                    S.log("dbg-> code: $code / message: $message / data: $previewRoomContext")
                    S.log("dbg-> previewRoomContext: $previewRoomContext")
                    // Stored even when null, replacing the previous context, so onDestroy acts on
                    // the context from the latest callback.
                    mPreviewRoomContext = previewRoomContext
                    if (previewRoomContext != null) {
                        previewRoomContext.addPreviewRoomListener(
                            object : NEPreviewRoomListener {
                                /**
                                 * 网络检测结束
                                 */
                                override fun onRtcLastmileProbeResult(result: NERoomRtcLastmileProbeResult) {
                                    // Cleared before anything else, so a later resume may start a
                                    // new probe.
                                    isNetworkTesting = false
                                    // 网络检测完成
                                    onResultNetWorkAction?.invoke(result)
                                    // Builds a log of rtt, state and the uplink and downlink loss,
                                    // jitter and bandwidth. Unlike the result screen, it includes
                                    // the uplink figures.
                                    val internalBuilder: StringBuffer = StringBuffer()
                                    internalBuilder.append("<------------------ 会前网络检测结果 onRtcLastmileProbeResult Start ------------------> ")
                                        .append("\n网络检测 -> 延时:  ${result.rtt}ms")
                                        .append("\n网络检测 -> state:  ${result.state.toInt()}")
                                        .append("\n上行检测 -> 丢包率： ${result.uplinkReport.packetLossRate}")
                                        .append("\n上行检测 -> 抖动:  ${result.uplinkReport.jitter}")
                                        .append("\n上行检测 -> 带宽:  ${result.uplinkReport.availableBandwidth}")
                                        .append("\n################################################")
                                        .append("\n下行检测 -> 丢包率:  ${result.downlinkReport.packetLossRate}")
                                        .append("\n下行检测 -> 抖动:  ${result.downlinkReport.jitter}")
                                        .append("\n下行检测 -> 带宽:  ${result.downlinkReport.availableBandwidth}")
                                        .append("\n<------------------ 会前网络检测结果 onRtcLastmileProbeResult End ------------------> ")
                                    S.log("dbg-> $internalBuilder")
                                    // Stopped only after the host callback has received the
                                    // result, and through the context captured by this listener
                                    // rather than mPreviewRoomContext.
                                    previewRoomContext.previewController.stopLastmileProbeTest()
                                    binding.lottieAnimator.apply {
                                        // 关闭 LOTTIE 动画
                                                                pauseAnimation()
                                    }
                                    S.innerLog("dbg->  停止进行网络检测！")
                                }

                                /**
                                 * 网络检测状态
                                 */
                                override fun onRtcLastmileQuality(quality: Int) {
                                    S.log("dbg->  onRtcLastmileQuality quality: $quality")
                                    // Compares the code with each known type's code in turn. Any
                                    // value that matches none of them is reported as
                                    // NETWORK_QUALITY_UNKNOWN.
                                    onQualityResultNetWorkAction?.invoke(
                                        when (quality) {
                                            NetworkQualityType.NETWORK_QUALITY_EXCELLENT.code -> {
                                                NetworkQualityType.NETWORK_QUALITY_EXCELLENT
                                            }
                                            NetworkQualityType.NETWORK_QUALITY_GOOD.code -> {
                                                NetworkQualityType.NETWORK_QUALITY_GOOD
                                            }
                                            NetworkQualityType.NETWORK_QUALITY_POOR.code -> {
                                                NetworkQualityType.NETWORK_QUALITY_POOR
                                            }
                                            NetworkQualityType.NETWORK_QUALITY_BAD.code -> {
                                                NetworkQualityType.NETWORK_QUALITY_BAD
                                            }
                                            NetworkQualityType.NETWORK_QUALITY_VBAD.code -> {
                                                NetworkQualityType.NETWORK_QUALITY_VBAD
                                            }
                                            NetworkQualityType.NETWORK_QUALITY_DOWN.code -> {
                                                NetworkQualityType.NETWORK_QUALITY_DOWN
                                            }
                                            else -> {
                                                NetworkQualityType.NETWORK_QUALITY_UNKNOWN
                                            }
                                        }
                                    )
                                }

                                /**
                                 * 虚拟背景开启状态回调
                                 */
                                override fun onRtcVirtualBackgroundSourceEnabled(
                                    enabled: Boolean,
                                    reason: Int
                                ) {
                                    // Only logged. The network test makes no use of the virtual
                                    // background state.
                                    S.log("dbg->  onRtcVirtualBackgroundSourceEnabled enabled: $enabled / reason: $reason")
                                }


                            }
                        )
                        // 开始进行网络检测
                        if (previewRoomContext.previewController.isSupported && isNetworkTesting.not()) {
                            // Set before the probe starts, so a resume that arrives while this
                            // probe runs sees the flag and skips starting another. The config is
                            // built with its no-argument constructor.
                            isNetworkTesting = true
                            previewRoomContext.previewController.startLastmileProbeTest(
                                NERoomRtcLastmileProbeConfig()
                            )
                            // The animation plays only when a probe was started here. The result
                            // handler or onDestroy pauses it.
                            binding.lottieAnimator.playAnimation()
                        }
                        // Logged whenever a context arrives, even if the probe was skipped because
                        // it is unsupported or already running.
                        S.innerLog("dbg->  开始进行网络检测...")
                    }
                })

    }

    companion object {
        fun newInstance() = NetworkTestWorkingFragment()
    }
}
