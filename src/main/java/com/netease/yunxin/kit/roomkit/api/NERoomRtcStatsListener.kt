package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioRecvStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioSendStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcNetworkQualityInfo
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcVideoRecvStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcVideoSendStats

/**
 * RTC统计数据回调
 */
interface NERoomRtcStatsListener {

    /**
     * 通话相关的统计信息回调
     * @param stats 通话相关的统计信息，详见[NERoomRtcStats]
     */
    fun onRtcStats(stats: NERoomRtcStats)

    /**
     * 网络质量统计回调
     * @param list 当前房间内的网络质量的统计信息列表，详见[NERoomRtcNetworkQualityInfo]
     */
    fun onNetworkQuality(list: Array<out NERoomRtcNetworkQualityInfo>)

    /**
     * 本端发送音频流统计信息回调
     * @param audioStats 本端发送音频流的统计信息， 详见[NERoomRtcAudioSendStats]
     */
    fun onLocalAudioStats(audioStats: NERoomRtcAudioSendStats)

    /**
     * 本端发送视频流的统计信息回调
     * @param videoStats 本端发送视频流的统计信息，详见[NERoomRtcVideoSendStats]
     */
    fun onLocalVideoStats(videoStats: NERoomRtcVideoSendStats)

    /**
     * 远端用户音频流统计信息回调
     * @param audioStats 音频流统计信息的数组，详见[NERoomRtcAudioRecvStats]
     */
    fun onRemoteAudioStats(audioStats: Array<out NERoomRtcAudioRecvStats>)

    /**
     *  远端用户视频流统计信息回调
     * @param videoStats 视频流统计信息的数组，详见[NERoomRtcVideoRecvStats]
     */
    fun onRemoteVideoStats(videoStats: Array<out NERoomRtcVideoRecvStats>)
}
