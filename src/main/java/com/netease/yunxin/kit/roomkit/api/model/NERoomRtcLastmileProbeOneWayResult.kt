package com.netease.yunxin.kit.roomkit.api.model

/**
 * Uplink/downlink probe test results.
 */
data class NERoomRtcLastmileProbeOneWayResult(
    /** Packet loss rate is expressed in percentage. */
    val packetLossRate: Int = 0,
    /** Network jitter in ms */
    val jitter: Int = 0,
    /** Estimated network bandwidth in bps*/
    val availableBandwidth: Int = 0
)
