/*
 * Delivers a received SEI message under the sender's user uuid, found by looking up the RTC id as
 * a string in the controller's room data; unmatched senders are dropped.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl

internal class RtcRecvSeiMsgAction(
  private val controller: RtcControllerImpl,
  private val userID: Long,
  private val msg: String
) : (NERoomListener) -> Unit {
  override fun invoke(notifyListeners: NERoomListener) {
    val roomMember = controller.roomData.rtcId2members[userID.toString()] as RoomMemberImpl?
    val userUuid = roomMember?.userUuid
    if (userUuid != null) {
      notifyListeners.onRtcRecvSEIMsg(userUuid, msg)
    }
  }
}
