/*
 * Holds a member's whiteboard settings. NEWbPrivateConf lists optional private server addresses,
 * each null by default, and the bridge copies them key for key into its login message.
 * WhiteboardConfig bundles the app key, RTC uid, IM account and token, channel, optional
 * signature, page URL and private servers.
 */
package com.netease.yunxin.kit.roomkit.impl.whiteboard.config

import com.netease.yunxin.kit.roomkit.impl.whiteboard.model.NEWbAuth

/** Private whiteboard server addresses; null ones keep the page's defaults. */
class NEWbPrivateConf {
  var roomServerAddr: String? = null
  var sdkLogNosAddr: String? = null
  var dataReportAddr: String? = null
  var directNosAddr: String? = null
  var mediaUploadAddr: String? = null
  var docTransAddr: String? = null
  var fontDownloadUrl: String? = null
}

/** A member's way into its room's whiteboard: [whiteBoardUrl] is the page (null: the default page). */
class WhiteboardConfig(
  val appKey: String,
  val rtcUid: Long,
  val wbAuth: NEWbAuth?,
  val imAccid: String,
  val imToken: String,
  val channelName: String,
  val whiteBoardUrl: String?,
  val privateConf: NEWbPrivateConf?
)
