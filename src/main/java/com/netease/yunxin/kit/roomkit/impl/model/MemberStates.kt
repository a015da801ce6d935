/*
 * Flags RTC and chatroom presence only when a state code is 2, so defaults read false.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class MemberStates(val rtcState: Int = 1, val chatroomState: Int = 1) {
  val isInRtcChannel: Boolean
    get() = rtcState == 2

  val isInChatroom: Boolean
    get() = chatroomState == 2
}
