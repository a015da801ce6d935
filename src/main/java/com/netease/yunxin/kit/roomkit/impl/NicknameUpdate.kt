/*
 * Deferred action that, when invoked, passes the stored name to the chat controller's chatroom
 * nickname update.
 */
package com.netease.yunxin.kit.roomkit.impl

internal class NicknameUpdate(private val roomContext: RoomContextImpl, private val name: String) :
    () -> Unit {

    override fun invoke() {
        roomContext.chatController.updateMyChatroomNickname(name)
    }
}
