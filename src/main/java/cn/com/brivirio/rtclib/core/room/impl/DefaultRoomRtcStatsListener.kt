/*
 * Receives NERoom RTC statistics callbacks and hands two kinds of report, overall RTC stats and
 * per-user network quality, to outside code through two optional function properties. Each SDK
 * callback reads its property at call time, so a handler assigned after joining takes effect on
 * the next report, and a null property means that report is not forwarded. The local and remote
 * audio and video callbacks walk the per-layer data of each report and forward nothing. The
 * network quality callback also turns each user's numeric upstream and downstream status into a
 * NetworkQualityType description.
 */
package cn.com.brivirio.rtclib.core.room.impl

import cn.com.brivirio.twhmeeting.base.data.enums.NetworkQualityType

import com.netease.yunxin.kit.roomkit.api.NERoomRtcStatsListener
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioRecvStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioSendStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcNetworkQualityInfo
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcVideoRecvStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcVideoSendStats

/**
 * description: 加入房间后rtc统计回调
 * 各统计项的描述文本只拼接，不输出
 */
class DefaultRoomRtcStatsListener : NERoomRtcStatsListener {
    /** rtc统计数据回调 */
    var onRtcStats: ((stats: NERoomRtcStats) -> Unit)? = null
    /** 网络质量数据回调 */
    var onNetworkQuality: ((stats: Array<out NERoomRtcNetworkQualityInfo>) -> Unit)? = null

    companion object {}

    /**
     * 本地音频统计数据
     *
     * @param stats 统计数据
     */
    override fun onLocalAudioStats(stats: NERoomRtcAudioSendStats) {
        // Runs once per layer in the local audio send report, so the work grows with the number of
        // layers; an empty audioLayers list makes this callback do nothing.
        stats.audioLayers.forEach { audioLayer ->
            audioLayer.capVolume.let {
                "\n本地用户的采集音量，取值范围为 [0,100]:  $it"
            }
            audioLayer.kbps.let {
                "\n本地音频发送码率的平均值，单位为 Kbps:  $it"
            }
            audioLayer.lossRate.let {
                "\n特定时间内的音频丢包率(%):  $it"
            }
            audioLayer.numChannels.let {
                "\n本地音频采集声道数:  $it"
            }
            audioLayer.rtt.let {
                "\n平均往返时延（RTT），单位为毫秒:  $it"
            }
            audioLayer.sentSampleRate.let {
                "\n本地音频采样率，单位为 Hz:  $it"
            }
            audioLayer.streamType.let {
                "\n音频流类型:  $it"
            }
            audioLayer.volume.let {
                "\n音量，范围为 0~100:  $it"
            }
        }
    }

    /**
     * 本地视频统计数据
     *
     * @param stats 统计数据
     */
    override fun onLocalVideoStats(stats: NERoomRtcVideoSendStats) {
        // Runs once per local video layer in the send report; with an empty videoLayers list the
        // callback returns at once.
        stats.videoLayers.forEach { videoLayer ->
            videoLayer.capHeight.let {
                "\n本地采集的视频高度，单位为 px:  $it"
            }
            videoLayer.capWidth.let {
                "\n本地采集的视频宽度，单位为 px:  $it"
            }
            videoLayer.captureFrameRate.let {
                "\n采集码率:  $it"
            }
            videoLayer.encoderBitrate.let {
                "\n编码器实际编码码率，单位为 Kbps:  $it"
            }
            videoLayer.encoderName.let {
                "\n视频编码器名字:  $it"
            }
            videoLayer.encoderOutputFrameRate.let {
                "\n编码输出帧率:  $it"
            }
            videoLayer.layerType.let {
                "\n视频流通道类型(1：主流；2：辅流):  $it"
            }
            videoLayer.width.let {
                "\n视频编码宽度，单位为 px:  $it"
            }
            videoLayer.height.let {
                "\n视频编码高度，单位为 px:  $it"
            }
            videoLayer.renderFrameRate.let {
                "\n视频渲染帧率，单位为 fps:  $it"
            }
            videoLayer.sendBitrate.let {
                "\n实际发送码率，单位为 Kbps，不包含丢包后重传视频等的发送码率:  $it"
            }
            videoLayer.sentFrameRate.let {
                "\n实际发送帧率，单位为 fps，不包含丢包后重传视频等的发送帧率:  $it"
            }
            videoLayer.targetBitrate.let {
                "\n当前编码器的目标编码码率，单位为 Kbps，该码率为SDK根据当前网络状况预估的一个值:  $it"
            }


        }
    }

    /**
     * 网络质量
     *
     * @param statsArray 统计数据
     */
    override fun onNetworkQuality(statsArray: Array<out NERoomRtcNetworkQualityInfo>) {
        // The array is forwarded before any per-user mapping, so the handler gets exactly what the
        // SDK delivered, even when it is empty; the safe call skips forwarding while
        // onNetworkQuality is null.
        onNetworkQuality?.invoke(statsArray)
        statsArray.forEach {
            // Inside apply, userUuid, upStatus and downStatus resolve against the current
            // NERoomRtcNetworkQualityInfo element, not against this listener.
            it.apply {
                userUuid
                // Maps the upstream quality code to a NetworkQualityType and takes its desc: codes
                // 0 to 6 run from unknown through excellent, good, poor, bad and very bad to down.
                // Any other value falls back to NETWORK_QUALITY_UNKNOWN, the same result as 0. For
                // example, upStatus 3 yields NETWORK_QUALITY_POOR.desc, and upStatus 7 yields
                // NETWORK_QUALITY_UNKNOWN.desc.
                val upStatusDesc = when(upStatus) {
                    0 -> NetworkQualityType.NETWORK_QUALITY_UNKNOWN
                    1 -> NetworkQualityType.NETWORK_QUALITY_EXCELLENT
                    2 -> NetworkQualityType.NETWORK_QUALITY_GOOD
                    3 -> NetworkQualityType.NETWORK_QUALITY_POOR
                    4 -> NetworkQualityType.NETWORK_QUALITY_BAD
                    5 -> NetworkQualityType.NETWORK_QUALITY_VBAD
                    6 -> NetworkQualityType.NETWORK_QUALITY_DOWN
                    else -> NetworkQualityType.NETWORK_QUALITY_UNKNOWN
                }.desc
                // Applies the same code table to the downstream status, so the two directions are
                // described alike. For example, downStatus 6 gives NETWORK_QUALITY_DOWN.desc and
                // downStatus -1 gives NETWORK_QUALITY_UNKNOWN.desc.
                val downStatusDesc = when(downStatus) {
                    0 -> NetworkQualityType.NETWORK_QUALITY_UNKNOWN
                    1 -> NetworkQualityType.NETWORK_QUALITY_EXCELLENT
                    2 -> NetworkQualityType.NETWORK_QUALITY_GOOD
                    3 -> NetworkQualityType.NETWORK_QUALITY_POOR
                    4 -> NetworkQualityType.NETWORK_QUALITY_BAD
                    5 -> NetworkQualityType.NETWORK_QUALITY_VBAD
                    6 -> NetworkQualityType.NETWORK_QUALITY_DOWN
                    else -> NetworkQualityType.NETWORK_QUALITY_UNKNOWN
                }.desc
            }
        }
    }

    /**
     * 远端音频统计数据
     *
     * @param statsArray 统计数据
     */
    override fun onRemoteAudioStats(statsArray: Array<out NERoomRtcAudioRecvStats>) {
        // The outer loop runs once per remote user in the report; a user whose layers list is
        // empty adds no entries, not even its userUuid.
        statsArray.forEach {
            // The inner lambda names its parameter layer, so it still refers to the outer user
            // stats here. Inside the following let, it is shadowed again and means the userUuid
            // value.
            it.layers.forEach { layer ->
                it.userUuid.let {
                    "\n远端音频用户id:  $it"
                }
                layer.frozenRate.let {
                    "\n远端用户下行音频平均卡顿率。其值为远端用户在加入房间后发生音频卡顿的累计时长占音频总有效时长的百分比:  $it"
                }
                layer.kbps.let {
                    "\n统计周期内接收到的码率平均值，单位为 Kbps:  $it"
                }
                layer.lossRate.let {
                    "\n统计周期内的远端音频流的丢帧率:  $it"
                }
                layer.streamType.let {
                    "\n音频流类型:  $it"
                }
                layer.totalFrozenTime.let {
                    "\n远端用户在加入房间后发生音频卡顿的累计时长 (ms)。一个统计周期内，音频丢帧率达到 4% 即记为一次音频卡顿:  $it"
                }
                layer.volume.let {
                    "\n音量，范围为 0 ~ 100:  $it"
                }
            }

        }
    }

    /**
     * 远端视频统计数据
     *
     * @param statsArray 统计数据
     */
    override fun onRemoteVideoStats(statsArray: Array<out NERoomRtcVideoRecvStats>) {
        // Runs once per remote user whose video stats are in this report; an empty array leaves
        // the callback with nothing to do.
        statsArray.forEach {
            // As in the audio path, naming the inner parameter layer keeps it bound to the user
            // entry, so userUuid comes from the user while every other field comes from the
            // current layer.
            it.layers.forEach { layer ->
                it.userUuid.let {
                    "\n远端视频用户id:  $it"
                }
                layer.decoderName.let {
                    "\n视频编码器名字:  $it"
                }
                layer.decoderOutputFrameRate.let {
                    "\n解码器输出帧率，单位为 fps:  $it"
                }
                layer.fps.let {
                    "\n接收到的帧率，单位为 fps:  $it"
                }
                layer.frozenRate.let {
                    "\n收到源端用户的视频流起，其下行视频平均卡顿率，其值为视频卡顿的累计时长占视频总有效时长的百分比:  $it"
                }
                layer.width.let {
                    "\n远端视频编码宽度，单位为 px:  $it"
                }
                layer.height.let {
                    "\n远端视频编码高度，单位为 px:  $it"
                }
                // The layerType value comes from the SDK per layer, so one remote user can appear
                // here once for each of its video layers.
                layer.layerType.let {
                    "\n视频流通道类型(1：主流；2：辅流):  $it"
                }
                layer.packetLossRate.let {
                    "\n远端视频下行丢包率:  $it"
                }
                layer.receivedBitrate.let {
                    "\n接收到的码率，单位为 Kbps:  $it"
                }
                layer.rendererOutputFrameRate.let {
                    "\n渲染帧率，单位为 fps:  $it"
                }
                layer.totalFrozenTime.let {
                    "\n收到源端用户的视频流起，其下行视频卡顿累计时长，单位为 ms:  $it"
                }
            }


        }
    }

    /**
     * rtc统计数据
     *
     * @param stats 统计数据
     */
    override fun onRtcStats(stats: com.netease.yunxin.kit.roomkit.api.model.NERoomRtcStats) {
        // The handler receives the same stats object the SDK passed in, before any of its fields
        // are read below; when onRtcStats is null, nothing is forwarded.
        onRtcStats?.invoke(stats)
        "\n自加入房间的通话时长，退出后再加入重新计时(单位：S): ${stats.totalDuration}"
        "\n接收字节数(Byte)，累计值: ${stats.rxBytes}"
        "\n发送字节数(Byte)，累计值: ${stats.txBytes}"
        "当前App的CPU使用率 (%): ${stats.cpuAppUsage}"
        "\n当前系统的CPU使用率 (%): ${stats.cpuTotalUsage}"
        "\n下行平均往返时延(ms): ${stats.downRtt}"
        "\n上行平均往返时延(ms): ${stats.upRtt}"
        "\n当前App的内存大小(KB): ${stats.memoryAppUsageInKBytes}"
        "\n当前App的内存占比(%): ${stats.memoryAppUsageRatio}"
        "\n当前系统的内存占比(%): ${stats.memoryTotalUsageRatio}"
        "\n自加入房间后累计的接收的音频字节数(Byte): ${stats.rxAudioBytes}"
        "\n本地下行音频丢包数: ${stats.txAudioBytes}"
        "\n本地上行音频抖动 (ms): ${stats.txAudioJitter}"
        "\n本地下行音频抖动(ms): ${stats.rxAudioJitter}"
        "\n音频接收码率(kbps): ${stats.rxAudioKBitRate}"
        "\n音频发送码率(kbps): ${stats.txAudioKBitRate}"
        "\n本地下行音频丢包率(%): ${stats.rxAudioPacketLossRate}"
        "\n本地上行音频丢包率(%): ${stats.txAudioPacketLossRate}"
        "\n本地下行音频丢包数: ${stats.rxAudioPacketLossSum}"
        "\n本地上行音频丢包数: ${stats.txAudioPacketLossSum}"
        "\n自加入房间后累计的接收的视频字节数(Byte): ${stats.rxVideoBytes}"
        "\n自加入房间后累计的发送的视频字节数(Byte): ${stats.txVideoBytes}"
        "\n本地下行视频抖动(ms): ${stats.rxVideoJitter}"
        "\n本地上行视频抖动(ms): ${stats.txVideoJitter}"
        "\n视频接收码率(kbps): ${stats.rxVideoKBitRate}"
        "\n视频发送码率(kbps): ${stats.txVideoKBitRate}"
        "\n本地下行视频丢包率(%): ${stats.rxVideoPacketLossRate}"
        "\n本地上行视频丢包率(%): ${stats.txVideoPacketLossRate}"
        "\n本地下行视频丢包数: ${stats.rxVideoPacketLossSum}"
        "\n本地上行视频丢包数: ${stats.txVideoPacketLossSum}"
    }
}
