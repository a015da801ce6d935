/*
 * Declares Retrofit suspend endpoints for sending messages in a room: one to a single member,
 * addressed by userUuid in the path, and one broadcast to the whole room. Both take caller-built
 * headers and a P2PMessageRequest body and return NEResult<Unit>.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

interface RetrofitMessageService {

    // 房间发送P2P消息
    @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}/send")
    suspend fun sendMessage(
        @Path("appKey") appKey: String,
        @HeaderMap headers: Map<String, String>,
        @Path("roomUuid") roomUuid: String,
        @Path("userUuid") userUuid: String,
        @Body request: P2PMessageRequest
    ): NEResult<Unit>

    // 房间发送广播消息
    @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/send")
    suspend fun sendMessageToRoom(
        @Path("appKey") appKey: String,
        @HeaderMap headers: Map<String, String>,
        @Path("roomUuid") roomUuid: String,
        @Body request: P2PMessageRequest
    ): NEResult<Unit>
}
