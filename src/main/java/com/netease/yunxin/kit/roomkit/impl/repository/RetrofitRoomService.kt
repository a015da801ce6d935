/*
 * Declares the room endpoints as suspend Retrofit calls. RetrofitServiceRepositoryImpl builds the
 * implementation through getRetrofitService and resolves each relative path against the URL last
 * passed to updateServerUrl. Every call puts appKey and roomUuid in the path and takes a per-call
 * header map. The shared OkHttp client then adds the collected, static and language headers to
 * that map. Responses are decoded into the NEResult wrapper, typed as Unit where only success or
 * failure matters.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.ChangeMemberInfoRequest
import com.netease.yunxin.kit.roomkit.impl.model.CreateRoomRequest
import com.netease.yunxin.kit.roomkit.impl.model.CreateRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomRequest
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomTemplateResult
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

@JvmSuppressWildcards
internal interface RetrofitRoomService {
  /**
   * Creation is a PUT with the caller-supplied roomUuid in the path, so the client names the room
   * rather than receiving an id from the server. It sits on the v2 path, while joining and the
   * member calls use v1.
   */
  @PUT("scene/apps/{appKey}/v2/rooms/{roomUuid}") suspend fun createRoom(
    @Path("appKey") appKey: String,
    @HeaderMap headers: Map<String, String>,
    @Path("roomUuid") roomUuid: String,
    @Body body: CreateRoomRequest
  ): NEResult<CreateRoomResult>

  @DELETE("scene/apps/{appKey}/v2/rooms/{roomUuid}") suspend fun endRoom(
    @Path("appKey") appKey: String,
    @HeaderMap headers: Map<String, String>,
    @Path("roomUuid") roomUuid: String,
  ): NEResult<Unit>

  /**
   * Both entry calls send the same JoinRoomRequest and return JoinRoomResult. Only the last path
   * segment differs: entry here, entryLive in joinRoomAsObserver.
   */
  @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/entry") suspend fun joinRoom(
    @Path("appKey") appKey: String,
    @HeaderMap headers: Map<String, String>,
    @Path("roomUuid") roomUuid: String,
    @Body body: JoinRoomRequest
  ): NEResult<JoinRoomResult>

  @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/entryLive") suspend fun joinRoomAsObserver(
    @Path("appKey") appKey: String,
    @HeaderMap headers: Map<String, String>,
    @Path("roomUuid") roomUuid: String,
    @Body body: JoinRoomRequest
  ): NEResult<JoinRoomResult>

  @DELETE("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}") suspend fun deleteMember(
    @Path("appKey") appKey: String,
    @HeaderMap headers: Map<String, String>,
    @Path("roomUuid") roomUuid: String,
    @Path("userUuid") userUuid: String,
  ): NEResult<Unit>

  @PUT("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}") suspend fun changeMemberInfo (
    @Path("appKey") appKey: String,
    @HeaderMap headers: Map<String, String>,
    @Path("roomUuid") roomUuid: String,
    @Path("userUuid") userUuid: String,
    @Body body: ChangeMemberInfoRequest,
  ) : NEResult<Unit>

  @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}/handoverRole") suspend fun handOverMyRole(
    @Path("appKey") appKey: String,
    @HeaderMap headers: Map<String, String>,
    @Path("roomUuid") roomUuid: String,
    @Path("userUuid") userUuid: String,
  ) : NEResult<Unit>

  /**
   * The property value travels as a free-form JSON map body. When the trailing query argument is
   * left at its null default, Retrofit omits that parameter from the URL.
   */
  @PUT("scene/apps/{appKey}/v1/rooms/{roomUuid}/properties/{key}") suspend fun updateRoomProperty(
    @Path("appKey") appKey: String,
    @HeaderMap headers: Map<String, String>,
    @Path("roomUuid") roomUuid: String,
    @Path("key") key: String,
    @Body body: Map<String, Any?>,
    @Query("a") authorization: String? = null,
  ) : NEResult<Unit>

  @DELETE("scene/apps/{appKey}/v1/rooms/{roomUuid}/properties/{key}") suspend fun deleteRoomProperty(
    @Path("appKey") appKey: String,
    @HeaderMap headers: Map<String, String>,
    @Path("roomUuid") roomUuid: String,
    @Path("key") key: String,
  ) : NEResult<Unit>

  @PUT("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}/properties/{key}") suspend fun updateMemberProperty(
    @Path("appKey") appKey: String,
    @HeaderMap headers: Map<String, String>,
    @Path("roomUuid") roomUuid: String,
    @Path("userUuid") userUuid: String,
    @Path("key") key: String,
    @Body body: Map<String, Any?>,
  ) : NEResult<Unit>

  @DELETE("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}/properties/{key}") suspend fun deleteMemberProperty(
    @Path("appKey") appKey: String,
    @HeaderMap headers: Map<String, String>,
    @Path("roomUuid") roomUuid: String,
    @Path("userUuid") userUuid: String,
    @Path("key") key: String,
  ) : NEResult<Unit>

  /**
   * Stream updates and deletions both send the Int argument as an x-operation-number header,
   * alongside the per-call header map.
   */
  @PUT("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}/streams/{streamType}") suspend fun updateMemberStream(
    @Path("appKey") appKey: String,
    @HeaderMap headers: Map<String, String>,
    @Header("x-operation-number") operationNumber: Int,
    @Path("roomUuid") roomUuid: String,
    @Path("userUuid") userUuid: String,
    @Path("streamType") streamType: String,
    @Body body: Map<String, Any?>,
  ) : NEResult<Unit>

  @DELETE("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}/streams/{streamType}") suspend fun deleteMemberStream(
    @Path("appKey") appKey: String,
    @HeaderMap headers: Map<String, String>,
    @Header("x-operation-number") operationNumber: Int,
    @Path("roomUuid") roomUuid: String,
    @Path("userUuid") userUuid: String,
    @Path("streamType") streamType: String,
  ) : NEResult<Unit>

  /**
   * The two reads return their payloads in the body: the snapshot from the v1 path, the room
   * template from the v2 config path.
   */
  @GET("scene/apps/{appKey}/v1/rooms/{roomUuid}/snapshot") suspend fun fetchRoomSnapshot(
    @Path("appKey") appKey: String,
    @HeaderMap headers: Map<String, String>,
    @Path("roomUuid") roomUuid: String,
  ) : NEResult<RoomSnapshotResult>

  @GET("scene/apps/{appKey}/v2/rooms/{roomUuid}/config") suspend fun fetchRoomTemplate(
    @Path("appKey") appKey: String,
    @HeaderMap headers: Map<String, String>,
    @Path("roomUuid") roomUuid: String,
  ) : NEResult<RoomTemplateResult>
}
