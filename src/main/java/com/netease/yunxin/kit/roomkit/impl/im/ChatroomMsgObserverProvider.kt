/*
 * Builds the observer that receives batches of chatroom messages. It wraps
 * IMRepositoryImplObserver with classId 3, so each batch reaches onChatroomMessages. That function
 * keeps only chatroom-session messages for rooms in impl.joinedChatroomIds, groups them by room,
 * converts them and notifies listeners once per room.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

internal class ChatroomMsgObserverProvider(private val impl: IMRepositoryImpl) : () -> Observer<List<ChatRoomMessage>> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Observer<List<ChatRoomMessage>> {
        return IMRepositoryImplObserver(impl, 3) as Observer<List<ChatRoomMessage>>
    }
}

internal fun onChatroomMessages(impl: IMRepositoryImpl, messages: List<ChatRoomMessage>) {
    val messageFilters = mutableListOf<ChatRoomMessage>()
    // Messages for rooms not yet recorded as joined are dropped; enterChatroomAndNotify adds ids
    // to that set only after a successful join.
    messages.forEach {
        if (it.sessionType == SessionTypeEnum.ChatRoom &&
            impl.joinedChatroomIds.contains(it.sessionId)
        ) {
            messageFilters.add(it)
        }
    }

    val messagesBySid = messageFilters.groupBy { it.sessionId }
    val imMessagesBySid = mutableMapOf<String, List<IMChatroomMessage>>()
    messagesBySid.forEach { (sid, imMessages) ->
        val msgList = mutableListOf<IMChatroomMessage>()
        imMessages.forEach {
            val msg = impl.convertChatroomMessage(it)
            // Messages the converter returns null for are skipped. A room whose messages all fail
            // conversion still gets a notification, with an empty list.
            if (msg != null) {
                msgList.add(msg)
            }
        }
        imMessagesBySid[sid] = msgList
    }

    imMessagesBySid.forEach { (sid, imMessages) ->
        impl.chatroomMessageListeners.notifyListeners {
            onReceiveIMChatroomMessage(sid, imMessages)
        }
    }
}
