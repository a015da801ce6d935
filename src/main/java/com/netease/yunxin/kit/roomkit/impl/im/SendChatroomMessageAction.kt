/*
 * Sends one chatroom message through the provider and reports the outcome to an optional callback.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.yunxin.kit.corekit.im.provider.ChatroomProvider
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class SendChatroomMessageAction(
  private val msg: ChatRoomMessage,
  private val impl: IMRepositoryImpl,
  private val callback: NECallback<Unit>?
) {

  suspend fun run() {
    val result = ChatroomProvider.sendMessage(msg, true)
    if (result.success) {
      RoomLog.d("IMRepositoryImpl", "Send chatroom message success")
      // The message is removed from the repository by its uuid on both success and failure, before
      // the callback is told.
      impl.removeMessage(msg.uuid)
      callback?.onResult(0, "Success")
    } else {
      RoomLog.e("IMRepositoryImpl", "Send chatroom message failed, msg:${result.msg}")
      impl.removeMessage(msg.uuid)
      // A failure without details reports code -1 and a null message.
      callback?.onResult(result.msg?.code ?: -1, result.msg?.message)
    }
  }
}
