// Stand-in for the vendor IM SDK (NIM, not served by any registry): builds a text message from the logged-in account.
package com.netease.nimlib.sdk.msg

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

object MessageBuilder {
  @JvmStatic fun createTextMessage(sessionId: String, sessionType: SessionTypeEnum, text: String): IMMessage =
    ChatRoomMessage.outgoing(sessionId, MsgTypeEnum.text, null).apply { this.sessionType = sessionType; content = text }
}
