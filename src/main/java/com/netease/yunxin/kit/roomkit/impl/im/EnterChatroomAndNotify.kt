/*
 * Joins a chatroom through ChatroomProvider and reports the outcome to an optional callback. On
 * success it records the room id, which lets incoming messages for that room pass the joined-room
 * filter.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData
import com.netease.yunxin.kit.corekit.im.provider.ChatroomProvider
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal suspend fun IMRepositoryImpl.enterChatroomAndNotify(
    enterChatRoomData: EnterChatRoomData,
    chatroomId: String,
    callback: NECallback<Unit>?
) {
    ChatroomProvider.enterChatRoom(enterChatRoomData).also {
        if (it.success) {
            RoomLog.d("IMRepositoryImpl", "joinChatroom onSuccess")
            // The id is recorded before the callback fires, so code run from the callback already
            // sees the room as joined.
            joinedChatroomIds.add(chatroomId)
            with(CallbackExt) {
                callback?.onResult(0, "joinChatroom success")
            }
        } else {
            RoomLog.e("IMRepositoryImpl", "joinChatroom onFailed,msg:${it.msg}")
            with(CallbackExt) {
                // A failure with no error message reports code -1 and a null message.
                callback?.onResult(it.msg?.code ?: -1, it.msg?.message)
            }
        }
    }
}
