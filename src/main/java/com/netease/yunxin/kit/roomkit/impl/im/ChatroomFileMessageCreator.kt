/*
 * Defers building a chatroom file message until invoked; each call builds a new one.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import java.io.File

internal class ChatroomFileMessageCreator(private val chatroomId: String, private val file: File) :
  Function0<ChatRoomMessage> {
  override fun invoke(): ChatRoomMessage {
    // The display name is the file's name without its directory.
    return ChatRoomMessageBuilder.createChatRoomFileMessage(chatroomId, file, file.name)
  }
}
