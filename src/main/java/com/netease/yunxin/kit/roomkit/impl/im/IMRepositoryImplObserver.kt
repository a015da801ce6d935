/*
 * Is the single observer type behind the repository's IM subscriptions, sending each event to the
 * handler chosen by classId. The providers create it with ids 1, 2 and 3. Any other id falls
 * through to attachment progress handling.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.msg.model.AttachmentProgress
import com.netease.nimlib.sdk.passthrough.model.PassthroughNotifyData
import java.io.Serializable

// classId selects which repository event this observer forwards
internal class IMRepositoryImplObserver(private val impl: IMRepositoryImpl, private val classId: Int) : Observer<Any>, Serializable {
    @Suppress("UNCHECKED_CAST")
    override fun onEvent(message: Any?) {
        // No branch checks its cast, so the classId given at construction must match the type of
        // event the observer is registered for.
        when (classId) {
            0 -> impl.onChatRoomMessage(message as ChatRoomMessage)
            1 -> onOnlineStatusChanged(impl, message as StatusCode?)
            2 -> onPassThroughNotify(impl, message as PassthroughNotifyData?)
            3 -> onChatroomMessages(impl, message as List<ChatRoomMessage>)
            else -> impl.onAttachmentProgress(message as AttachmentProgress)
        }
    }
}
