package com.netease.yunxin.kit.roomkit.api

/**
 * 直播地址请求数据类
 *
 * @constructor 创建一个 NERoomLiveRequest 实例
 *
 * @property title 直播标题
 * @property liveLayout 直播布局模式
 * @property password 直播密码
 * @property userUuidList 要直播的用户uuid，需要和layoutCoordinateList保持一致，传入uuid的用户必须在会议中
 * @property extensionConfig 直播扩展参数，用于直播布局设置等，jsonString
 * @property layoutCoordinateList 成员角标，当且仅当liveLayout为NERoomLiveLayout.Individuation时有效
 */
data class NERoomLiveRequest(
  val title: String,
  val liveLayout: NERoomLiveLayout,
  val password: String?,
  val userUuidList: MutableList<String>,
  val extensionConfig: String?,
  val layoutCoordinateList: MutableList<NERoomLiveStreamUserTranscoding>? = null,
)
