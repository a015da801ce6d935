/*
 * Changes the current user's nickname in a chatroom through the provider.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate
import com.netease.yunxin.kit.corekit.im.provider.ChatroomProvider

internal class UpdateMyChatroomInfoAction(
  private val chatroomId: String,
  private val nickname: String
) {
  suspend fun run() {
    val updateData = ChatRoomMemberUpdate()
    updateData.nick = nickname
    updateData.needSave = true

    // Any result from the provider is dropped, and run returns nothing.
    ChatroomProvider.updateMyRoomRole(chatroomId, updateData, true, null)
  }
}
