/*
 * Defers building a chatroom text message for the stored room and text until invoked; each call
 * builds a new message.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage

internal class ChatroomTextMessageCreator(private val chatroomId: String, private val message: String) :
  Function0<ChatRoomMessage> {
  override fun invoke(): ChatRoomMessage {
    return ChatRoomMessageBuilder.createChatRoomTextMessage(chatroomId, message)
  }
}
