/*
 * Supplies what the whiteboard bridge reads to log a page in: the user, app key, channel, uid,
 * signature fields and optional private servers. It also supplies the view the bridge scripts, and
 * declares the drawing, camera, background and finish commands for an implementation to carry out.
 */
package com.netease.yunxin.kit.roomkit.impl.whiteboard.api

import com.netease.yunxin.kit.roomkit.api.view.NEWhiteboardView
import com.netease.yunxin.kit.roomkit.impl.whiteboard.config.NEWbPrivateConf
import com.netease.yunxin.kit.roomkit.impl.whiteboard.model.WhiteboardUser

/** What the whiteboard page needs to log in to a room's whiteboard, and what it can be told to do. */
abstract class WhiteboardApi {
  abstract val userInfo: WhiteboardUser
  abstract val appKey: String
  /**
   * curTime, checksum and nonce may be null; the bridge leaves null ones out of its login message.
   */
  abstract val curTime: Long?
  abstract val checksum: String?
  abstract val channelName: String
  abstract val uid: Long
  abstract val nonce: String?
  abstract val privateConf: NEWbPrivateConf?
  abstract val whiteboardView: NEWhiteboardView?
  abstract var isEnableDraw: Boolean

  abstract fun lockCameraWithContent(width: Int, height: Int)

  abstract fun setCanvasBackgroundColor(color: String)

  abstract fun finish(whiteboardView: NEWhiteboardView?)
}
