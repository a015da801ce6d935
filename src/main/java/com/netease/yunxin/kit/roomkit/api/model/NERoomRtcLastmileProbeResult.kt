package com.netease.yunxin.kit.roomkit.api.model

/**
 * 上下行网络质量探测结果类。
 */
data class NERoomRtcLastmileProbeResult(

        /**
         * 网络探测结果。
         */
        val state:Short = 0,
        /**
         * The round-trip delay time in (ms).
         */
        val rtt:Int = 0,
        /**
         * 上行链路网络质量探测结果, 见[NERoomRtcLastmileProbeOneWayResult]
         */
        val uplinkReport: NERoomRtcLastmileProbeOneWayResult = NERoomRtcLastmileProbeOneWayResult(),
        /**
         * 下行链路网络质量探测结果, 见[NERoomRtcLastmileProbeOneWayResult]
         */
        val downlinkReport: NERoomRtcLastmileProbeOneWayResult = NERoomRtcLastmileProbeOneWayResult()
)
