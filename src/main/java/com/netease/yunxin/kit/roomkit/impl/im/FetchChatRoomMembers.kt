/*
 * Queries chatroom members through ChatroomProvider, passing the query type, time and limit
 * through unchanged. The member list or the error goes to an optional callback.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.netease.yunxin.kit.corekit.im.provider.ChatroomProvider
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal suspend fun fetchChatRoomMembers(
    chatroomId: String,
    type: MemberQueryType,
    time: Long,
    limit: Int,
    callback: NECallback<List<ChatRoomMember>>?
) {
    ChatroomProvider.fetchRoomMembers(
        chatroomId, type, time, limit
    ).also {
        if (it.success) {
            // Success reports code 0 with the provider's member list.
            callback?.onResult(0, "Success", it.value)
        } else {
            RoomLog.e(
                "IMRepositoryImpl",
                "fetchChatRoomMembers failed msg:${it.msg}"
            )
            with(CallbackExt) {
                // A failure is logged first. It reports code -1 when no error message is present.
                callback?.onResult(it.msg?.code ?: -1, it.msg?.message)
            }
        }
    }
}
