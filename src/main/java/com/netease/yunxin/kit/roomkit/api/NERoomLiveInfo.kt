package com.netease.yunxin.kit.roomkit.api

/**
 * 房间直播配置
 *
 * @param pushUrl 推流地址
 * @param pullRtmpUrl RTMP地址
 * @param pullHttpUrl HTTP拉流地址
 * @param pullHlsUrl HLS拉流地址。
 * @param pullRtsUrl RTS拉流地址。
 * @param title 房间直播的标题。
 * @param liveLayout 直播布局。
 * @param password 房间直播密码。
 * @param userUuidList 用户列表
 * @param state 直播状态
 *
 */
data class NERoomLiveInfo internal constructor(
    val taskId: String?,
    val pushUrl: String?,
    val chatRoomId: String?,
    val pullHttpUrl: String?,
    val pullRtmpUrl: String?,
    val pullRtsUrl: String?,
    val pullHlsUrl: String?,
    val title: String?,
    val liveLayout: NERoomLiveLayout,
    val password: String?,
    var userUuidList: List<String>?,
    var state: NERoomLiveState,
    val extensionConfig: String?,
    val layoutCoordinateList: List<NERoomLiveStreamUserTranscoding?>?
)
