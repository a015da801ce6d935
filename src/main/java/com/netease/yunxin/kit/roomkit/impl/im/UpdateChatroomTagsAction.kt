/*
 * Replaces a chatroom's tags through the provider and reports success or failure to an optional
 * callback.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.chatroom.model.ChatRoomTagsInfo
import com.netease.yunxin.kit.corekit.im.provider.ChatroomProvider
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class UpdateChatroomTagsAction(
  private val chatroomId: String,
  private val callback: NECallback<Unit>?,
  private val tags: String?,
  private val notifyTargetTags: String?
) {

  suspend fun run() {
    val tagsInfo = ChatRoomTagsInfo()
    tagsInfo.tags = tags
    // Notify-target tags are set only when given, so a null leaves that field of the tags info
    // unset.
    notifyTargetTags?.let { tagsInfo.setNotifyTargetTags(it) }

    val result = ChatroomProvider.updateChatRoomTags(chatroomId, tagsInfo)
    if (result.success) {
      RoomLog.d("IMRepositoryImpl", "updateChatRoomTags onSuccess")
      callback?.onResult(0, "updateChatRoomTags success")
    } else {
      RoomLog.d("IMRepositoryImpl", "updateChatRoomTags onFailed,msg:${result.msg}")
      // A failure without details reports code -1 and a null message, while success reports code
      // 0.
      callback?.onResult(result.msg?.code ?: -1, result.msg?.message)
    }
  }
}
