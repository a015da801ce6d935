/*
 * Contract for sending a command message either to one user in a room or to the whole room, served
 * through RetrofitMessageService.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.NEResult

internal interface MessageRepository : RetrofitRepository<RetrofitMessageService> {
    suspend fun sendMessage(
        roomUuid: String,
        userUuid: String,
        commandId: Int,
        data: String
    ): NEResult<Unit>

    suspend fun sendMessageToRoom(
        roomUuid: String,
        commandId: Int,
        data: String
    ): NEResult<Unit>

    override val serviceType: Class<RetrofitMessageService> get() = RetrofitMessageService::class.java
}
