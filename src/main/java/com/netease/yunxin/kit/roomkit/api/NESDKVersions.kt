package com.netease.yunxin.kit.roomkit.api

/**
 * 版本信息
 */
data class NESDKVersions(
    /**
     * IM 版本
     */
    val imVersion: String,
    /**
     * RTC 版本
     */
    val rtcVersion: String,
    /**
     * 白板版本
     */
    val whiteboardVersion: String,

    /**
     * room-kit 版本
     */
    val roomKitVersion:String
)
