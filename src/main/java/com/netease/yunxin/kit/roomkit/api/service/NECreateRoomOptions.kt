/*
 * Feature switches for creating a room. Only RTC is enabled unless the caller turns the others on.
 */
package com.netease.yunxin.kit.roomkit.api.service

data class NECreateRoomOptions(
    val enableRecord: Boolean = false,
    val enableLive: Boolean = false,
    val enableRtc: Boolean = true,
    val enableChatroom: Boolean = false,
    val enableWhiteboard: Boolean = false,
)
