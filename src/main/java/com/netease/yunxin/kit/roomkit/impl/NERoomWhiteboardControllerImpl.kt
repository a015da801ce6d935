/*
 * Controls a room's whiteboard: whether it is supported, who is sharing, canvas and drawing
 * options, and starting or stopping a share. Support depends on the join result carrying a
 * non-empty whiteboard channel name, and the canvas, drawing and start-share calls return -1, or
 * report -1 to the callback, without it. Sharing is recorded on the server as the room property
 * "wbSharingUuid": start writes it and stop deletes it, while roomData supplies the sharer as
 * known locally. Canvas and drawing calls go to the WhiteboardManager object, and
 * setupWhiteboardCanvas fails until roomData shows someone sharing.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.text.TextUtils
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.common.utils.toLongOrNull
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NERoomWhiteboardController
import com.netease.yunxin.kit.roomkit.api.model.NEWhiteboardServerConfig
import com.netease.yunxin.kit.roomkit.api.service.NEAuthService
import com.netease.yunxin.kit.roomkit.api.view.NEWhiteboardView
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.roomkit.impl.whiteboard.WhiteboardManager
import com.netease.yunxin.kit.roomkit.impl.whiteboard.config.NEWbPrivateConf
import com.netease.yunxin.kit.roomkit.impl.whiteboard.config.WhiteboardConfig
import com.netease.yunxin.kit.roomkit.impl.whiteboard.model.NEWbAuth
import org.json.JSONException

internal class NERoomWhiteboardControllerImpl(
  private val whiteboardKey: String,
  private val serverConfig: NEWhiteboardServerConfig?,
  joinResult: JoinRoomResult,
  private val roomData: RoomData,
  private val roomListenerRegistry: ListenerRegistry<NERoomListener>,
  private val retrofitRoomService: RoomRepository
) : CoroutineRunner(), NERoomWhiteboardController, IDestroyable {

  companion object {
    const val TAG = "NERoomWhiteboardControllerImpl"
  }

  private val roomId = joinResult.room.roomUuid
  /**
   * Empty when the room properties have no whiteboard entry, and an empty name is what makes
   * isSupported false.
   */
  private val channelName: String = joinResult.room.properties.whiteboard?.channelName ?: ""
  /**
   * Per-member whiteboard credentials from the join result; when null, setup falls back to the
   * constructor's whiteboardKey.
   */
  private val wbAuth = joinResult.member.wbAuth

  override fun destroy() {
    // Finishes the view WhiteboardManager currently holds, whereas resetWhiteboardCanvas finishes
    // the view passed to it.
    WhiteboardManager.finish(WhiteboardManager.whiteboardView)
  }

  override fun getWhiteboardSharingUserUuid(): String? {
    return roomData.whiteboardSharingUuid
  }

  override val isSupported: Boolean get() {
    return channelName.isNotEmpty()
  }

  @Throws(JSONException::class)
  override fun lockCameraWithContent(width: Int, height: Int): Int {
    if (!isSupported) {
      return -1
    }
    RoomLog.i(TAG, "lockCameraWithContent: ${width}x${height}")
    WhiteboardManager.lockCameraWithContent(width, height)
    return 0
  }

  override fun resetWhiteboardCanvas(whiteboardView: NEWhiteboardView?): Int {
    if (!isSupported) {
      RoomLog.e(TAG, "Failed to reset whiteboard. Not support")
      return -1
    }

    WhiteboardManager.finish(whiteboardView)
    return 0
  }

  @Throws(JSONException::class)
  override fun setCanvasBackgroundColor(color: String): Int {
    if (!isSupported) {
      return -1
    }
    RoomLog.i(TAG, "setCanvasBackgroundColor: color=$color")
    WhiteboardManager.setCanvasBackgroundColor(color)
    return 0
  }

  override fun setEnableDraw(enable: Boolean): Int {
    // Logged before the support check, so the request shows in the log even when it returns -1.
    RoomLog.i(TAG, "setEnableDraw,enable:$enable")
    if (!isSupported) {
      return -1
    }

    WhiteboardManager.isEnableDraw = enable
    return 0
  }

  override fun setupWhiteboardCanvas(whiteboardView: NEWhiteboardView): Int {
    // Checks only local state: support plus a non-empty sharer uuid in roomData.
    if (!isWhiteboardSharing()) {
      RoomLog.e(TAG, "Failed to set up whiteboard,whiteboard is not sharing")
      return -1
    }
    RoomLog.i(TAG, "setupWhiteboardCanvas,view:$whiteboardView")

    val wbKey = wbAuth?.wbKey ?: whiteboardKey
    // The member's rtcUid is kept as a string; a value that does not parse as a Long makes setup
    // return -1 before anything is initialized.
    val rtcUid = roomData.localMember.rtcUid.toLongOrNull() ?: return -1
    val authService = NERoomKit.getInstance().getService(NEAuthService::class.java)
    // The service is cast to AuthServiceImpl to read its account info; with no account info, setup
    // returns -1.
    val accountInfo = (authService as AuthServiceImpl).accountInfo ?: return -1
    val userUuid = accountInfo.userUuid
    val userToken = accountInfo.userToken

    // With a null wbAuth, Kotlin's toString on null gives the text "null" for checksum and
    // curTime, while nonce is passed as null.
    val auth = NEWbAuth(
      wbAuth?.checksum.toString(),
      wbAuth?.curTime.toString(),
      wbAuth?.nonce
    )

    // Private server addresses are built only when a server config was supplied; otherwise the
    // config gets null here and for webServer.
    val wbPrivateConf = serverConfig?.let {
      NEWbPrivateConf().apply {
        roomServerAddr = it.roomServer
        sdkLogNosAddr = it.sdkLogNosServer
        dataReportAddr = it.dataReportServer
        directNosAddr = it.directNosServer
        mediaUploadAddr = it.mediaUploadServer
        docTransAddr = it.docTransServer
        fontDownloadUrl = it.fontDownloadServer
      }
    }

    val config = WhiteboardConfig(
      wbKey,
      rtcUid,
      auth,
      userUuid,
      userToken,
      channelName,
      serverConfig?.webServer,
      wbPrivateConf
    )
    WhiteboardManager.init(whiteboardView, config, roomListenerRegistry)
    return 0
  }

  override fun startWhiteboardShare(callback: NECallback<Unit>) {
    if (!isSupported) {
      RoomLog.e(TAG, "Failed to start whiteboard share, Not support")
      callback.onResult(-1, "Failed to start whiteboard share, Not support", Unit)
      return
    }
    // Writes the local user's uuid as the value of "wbSharingUuid"; the support check before
    // launch means an unsupported room never reaches the server.
    launch(callback) {
      RoomLog.i(TAG, "startWhiteboardShare")
      val userUuid = roomData.localMember.userUuid
      retrofitRoomService.updateRoomProperty(
        roomId,
        "wbSharingUuid",
        mapOf("value" to userUuid),
        userUuid
      ).also {
        RoomLog.i(TAG, "startWhiteboardShare: result=${it.toShortString()}")
      }
    }
  }

  override fun stopMemberWhiteboardShare(userUuid: String, callback: NECallback<Unit>) {
    // Stops a share on behalf of any member, and only succeeds when that member is the current
    // sharer.
    stopWhiteboardShareInner(userUuid, callback)
  }

  override fun stopWhiteboardShare(callback: NECallback<Unit>) {
    stopWhiteboardShareInner(roomData.localMember.userUuid, callback)
  }

  private fun isWhiteboardSharing(): Boolean {
    return isSupported && !TextUtils.isEmpty(getWhiteboardSharingUserUuid())
  }

  private fun stopWhiteboardShareInner(userUuid: String, callback: NECallback<Unit>) {
    launch(callback) {
      // The sharer is read from roomData inside the coroutine, so the comparison uses its value at
      // that moment.
      val sharingUserUuid = getWhiteboardSharingUserUuid()
      RoomLog.i(
        TAG,
        "stopMemberWhiteboardShare: user=$userUuid, sharing=$sharingUserUuid"
      )

      // Example: if roomData says "a" is sharing and the stop is for "b", the block yields a -1
      // result with a message and no request is sent; only a match deletes the property.
      if (sharingUserUuid != userUuid) {
        NEResult<Unit>(-1, msg = "User($userUuid) is not sharing whiteboard")
      } else {
        retrofitRoomService.deleteRoomProperty(roomId, "wbSharingUuid").also {
          RoomLog.i(TAG, "stopMemberWhiteboardShare: user=$userUuid, result=${it.toShortString()}")
        }
      }
    }
  }
}
