/*
 * Carries the parameters of a live stream request, with the layout given as a plain Int.
 */
package com.netease.yunxin.kit.roomkit.impl.live

/**
 * liveAVRoomUids is var and can be replaced after construction.
 */
data class RoomLiveRequest(
    val title: String,
    val liveLayout: Int,
    val password: String?,
    val liveChatRoomIndependent: Boolean = false, // Mark whether the chat room is independent
    var liveAVRoomUids: List<Long>,
    val extensionConfig: String?,
    val layoutCoordinateList: List<RoomLiveStreamUserTranscoding>? = null
)
