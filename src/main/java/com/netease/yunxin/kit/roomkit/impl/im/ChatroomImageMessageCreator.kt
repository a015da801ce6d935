/*
 * Defers building a chatroom image message until invoked; each call builds a new one.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import java.io.File

internal class ChatroomImageMessageCreator(private val chatroomId: String, private val imageFile: File) :
  Function0<ChatRoomMessage> {
  override fun invoke(): ChatRoomMessage {
    // The display name is the image file's name without its directory.
    return ChatRoomMessageBuilder.createChatRoomImageMessage(
      chatroomId, imageFile, imageFile.name)
  }
}
