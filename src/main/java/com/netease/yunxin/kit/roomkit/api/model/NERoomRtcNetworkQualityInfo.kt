package com.netease.yunxin.kit.roomkit.api.model

/**
 * Information on the user's network quality.
 */
data class NERoomRtcNetworkQualityInfo(
        /**
         * User ID.
         */
        var userUuid: String,
        /**
         * Uplink network quality.
         */
        var upStatus: Int,
        /**
         * Downlink network quality.
         */
        var downStatus: Int
)
