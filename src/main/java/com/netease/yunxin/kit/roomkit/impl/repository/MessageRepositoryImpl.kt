/*
 * Implements MessageRepository by wrapping the command id and data in a P2PMessageRequest and
 * calling the inherited remote service on Dispatchers.IO. The app key and authorization come from
 * the delegated AuthorizationProvider.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MessageRepositoryImpl(
    override val authorizationProvider: AuthorizationProvider
) : MessageRepository, AuthorizationProvider by authorizationProvider {
    override suspend fun sendMessage(
        roomUuid: String,
        userUuid: String,
        commandId: Int,
        data: String
    ): NEResult<Unit> = withContext(Dispatchers.IO) {
        val body = P2PMessageRequest(commandId, data)
        // The room and user UUIDs pass as separate arguments; the body carries only the command id
        // and the text.
        remote.sendMessage(appKey, authorization, roomUuid, userUuid, body)
    }

    override suspend fun sendMessageToRoom(
        roomUuid: String,
        commandId: Int,
        data: String
    ): NEResult<Unit> = withContext(Dispatchers.IO) {
        val body = P2PMessageRequest(commandId, data)
        remote.sendMessageToRoom(appKey, authorization, roomUuid, body)
    }
}
