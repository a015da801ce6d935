/*
 * Collects the string keys under which room properties are stored.
 */
package com.netease.yunxin.kit.roomkit.impl.model

object PropertyKeys {
  const val WHITEBOARD = "whiteboard"
  const val LIVE = "live"
  const val CHATROOM = "chatRoom"
  const val RTC = "rtc"
  const val RECORD = "record"

  const val SEAT_COUNT = "seatCount"
  const val SEAT_APPLY_MODE = "applyMode"
  const val SEAT_INVITE_MODE = "inviteMode"

  internal const val SEAT = "roomSeat"

  internal const val LOCK = "lock"

  internal const val WHITEBOARD_SHARING_UUID = "wbSharingUuid"

  internal const val ROOM_PROFILE = "roomProfile"

  internal const val SIP = "sip"

  /**
   * Holds exactly the five internal constants; public keys such as WHITEBOARD or SEAT_COUNT are
   * left out.
   */
  val internalUseKeys = setOf(LOCK, WHITEBOARD_SHARING_UUID, SIP, SEAT, ROOM_PROFILE)
}
