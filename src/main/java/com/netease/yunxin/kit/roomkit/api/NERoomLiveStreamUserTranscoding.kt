package com.netease.yunxin.kit.roomkit.api

/**
 * 直播角标数据类
 * @property uuid 直播角标用户
 * @property x 直播角标横坐标，该直播角标在直播画面中的横坐标。
 * @property y 直播角标纵坐标，该直播角标在直播画面中的纵坐标
 * @property height 直播角标高度
 * @property width 直播角标宽度
 * @property zOrder 直播角标图层，默认值为 0。0代表在最下层
 * @property videoPush 是否将该直播角标成员的视频推到直播源中，默认值为 true
 * @property audioPush 是否将该直播角标成员的音频推到直播源中，默认值为 true
 * @property adaption 直播角标缩放模式
 */
class NERoomLiveStreamUserTranscoding {
  /**
   * Has no default: reading it before assignment throws UninitializedPropertyAccessException, so
   * set it before building a request.
   */
  lateinit var uuid: String
  var x: Int = 0
  var y: Int = 0
  var height: Int = 0
  var width: Int = 0
  var zOrder: Int = 0
  var videoPush: Boolean = true
  var audioPush: Boolean = true
  var adaption: NERoomLiveStreamVideoScaleMode? = null
}
