/*
 * Asks the room service to delete this member's video stream, tagged with the caller's sequence
 * number, logs a short form of the reply and returns it unchanged for the caller to judge.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class RtcControllerImplMuteMyVideoRequest(
  private val impl: RtcControllerImpl,
  private val sequence: Int
) {
  suspend fun run(): NEResult<Unit> {
    val result = impl.retrofitRoomService.deleteMemberStream(
      impl.roomUuid,
      impl.userUuid,
      "video",
      sequence
    )
    RoomLog.i("RtcControllerImpl", "muteMyVideo: ${result.toShortString()}")
    return result
  }
}
