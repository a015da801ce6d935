package com.netease.yunxin.kit.roomkit.api.model

/**
 * Network probe configuration.
 */
data class NERoomRtcLastmileProbeConfig(
    /** Whether to test uplink * [True] Yes * [False] No */
    val probeUplink: Boolean = true,
    /** Whether to test downlink * [True] Yes * [False] No */
    val probeDownlink: Boolean = true,
    /** Expected maximum uplink bitrate in bps. */
    val expectedUplinkBitrate: Int = 2000000,
    /** Expected maximum downlink bitrate in bps. */
    val expectedDownlinkBitrate: Int = 2000000
)
