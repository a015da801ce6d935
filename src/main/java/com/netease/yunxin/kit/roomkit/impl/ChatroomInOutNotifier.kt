/*
 * Turns one member chatroom join or leave event into a listener callback that passes the source
 * member as a one-element list.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.ChatroomInOutStateChange
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChangeEvent

private class ChatroomInOutNotifier(private val evt: MemberPropertyChangeEvent) :
    (NERoomListener) -> Unit {

    override fun invoke(listener: NERoomListener) {
        // The cast throws unless evt is a ChatroomInOutStateChange; isJoined selects the join
        // callback over the leave callback.
        if ((evt as ChatroomInOutStateChange).isJoined) {
            listener.onMemberJoinChatroom(listOf(evt.source))
        } else {
            listener.onMemberLeaveChatroom(listOf(evt.source))
        }
    }
}

internal fun chatroomInOutStateChangeNotifier(evt: MemberPropertyChangeEvent): (NERoomListener) -> Unit = ChatroomInOutNotifier(evt)
