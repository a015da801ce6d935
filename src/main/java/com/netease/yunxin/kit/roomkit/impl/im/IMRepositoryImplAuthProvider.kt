/*
 * Answers the IM SDK's token requests for login and for chatroom entry with one object, delegating
 * to IMRepositoryImpl's authToken and chatroomToken.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.auth.AuthProvider
import com.netease.nimlib.sdk.chatroom.model.ChatRoomAuthProvider

internal class IMRepositoryImplAuthProvider(private val impl: IMRepositoryImpl) : AuthProvider, ChatRoomAuthProvider {
    override fun getToken(account: String): String {
        return impl.authToken(account)
    }
    override fun getToken(roomId: String, account: String): String {
        return impl.chatroomToken(roomId, account)
    }
}
