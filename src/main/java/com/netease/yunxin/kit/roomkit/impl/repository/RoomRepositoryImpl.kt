/*
 * Adapts room operations to remote calls: each suspend method switches to Dispatchers.IO and
 * forwards its arguments, together with appKey and authorization, to the matching remote method,
 * returning that result unchanged. joinRoom, joinRoomAsObserver and createRoom first build request
 * objects, nesting each initial property value in a map under the key "value". createRoom also
 * turns its option flags into a resource config and adds seat and profile entries to the property
 * map. Nothing is kept between calls beyond the injected authorizationProvider.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomParams
import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider
import com.netease.yunxin.kit.roomkit.impl.model.ChangeMemberInfoRequest
import com.netease.yunxin.kit.roomkit.impl.model.CreateRoomRequest
import com.netease.yunxin.kit.roomkit.impl.model.CreateRoomRequestConfig
import com.netease.yunxin.kit.roomkit.impl.model.CreateRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomRequest
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomResources
import com.netease.yunxin.kit.roomkit.impl.model.RoomSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomTemplateResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implements AuthorizationProvider by delegating to the injected provider, while also exposing
 * that provider as the authorizationProvider property.
 */
internal class RoomRepositoryImpl(override val authorizationProvider: AuthorizationProvider) :
  RoomRepository, AuthorizationProvider by authorizationProvider {

  override suspend fun changeMemberInfo(
    roomUuid: String,
    userUuid: String,
    name: String?,
    role: String?
  ): NEResult<Unit> =
    withContext(Dispatchers.IO) {
      // name and role may be null and go straight into ChangeMemberInfoRequest without checks.
      remote.changeMemberInfo(
        appKey, authorization, roomUuid, userUuid, ChangeMemberInfoRequest(name, role))
    }

  override suspend fun deleteMember(roomUuid: String, userUuid: String) =
    withContext(Dispatchers.IO) { remote.deleteMember(appKey, authorization, roomUuid, userUuid) }

  override suspend fun deleteMemberProperty(roomUuid: String, userUuid: String, key: String) =
    withContext(Dispatchers.IO) {
      remote.deleteMemberProperty(appKey, authorization, roomUuid, userUuid, key)
    }

  override suspend fun deleteMemberStream(
    roomUuid: String,
    userUuid: String,
    streamType: String,
    sequence: Int
  ) =
    withContext(Dispatchers.IO) {
      // The remote call takes sequence before the room, user and stream arguments, unlike this
      // method's own parameter order, so keep the positions aligned when editing.
      remote.deleteMemberStream(appKey, authorization, sequence, roomUuid, userUuid, streamType)
    }

  override suspend fun deleteRoomProperty(roomUuid: String, key: String) =
    withContext(Dispatchers.IO) { remote.deleteRoomProperty(appKey, authorization, roomUuid, key) }

  override suspend fun endRoom(roomUuid: String) =
    withContext(Dispatchers.IO) { remote.endRoom(appKey, authorization, roomUuid) }

  override suspend fun fetchRoomSnapshot(roomUuid: String): NEResult<RoomSnapshotResult> =
    withContext(Dispatchers.IO) { remote.fetchRoomSnapshot(appKey, authorization, roomUuid) }

  override suspend fun fetchRoomTemplate(roomId: String): NEResult<RoomTemplateResult> =
    withContext(Dispatchers.IO) { remote.fetchRoomTemplate(appKey, authorization, roomId) }

  override suspend fun handOverMyRole(roomUuid: String, userUuid: String) =
    withContext(Dispatchers.IO) {
      remote.handOverMyRole(appKey, authorization, roomUuid, userUuid)
    }

  override suspend fun joinRoom(params: NEJoinRoomParams, options: NEJoinRoomOptions) = withContext(
      Dispatchers.IO) {
      // Each initial property is nested under "value", so {"score": "3"} is sent as {"score":
      // {"value": "3"}}; the last request field is always an empty map.
      remote.joinRoom(
        appKey, authorization, params.roomUuid,
        JoinRoomRequest(
          params.userName, params.avatar, params.role, params.password,
          params.initialProperties.mapValues { mapOf("value" to it.value) }, emptyMap()))
    }

  override suspend fun joinRoomAsObserver(params: NEJoinRoomParams, options: NEJoinRoomOptions) =
    withContext(Dispatchers.IO) {
      // Builds the same request as joinRoom and differs only in the remote endpoint it calls.
      remote.joinRoomAsObserver(
        appKey, authorization, params.roomUuid,
        JoinRoomRequest(
          params.userName, params.avatar, params.role, params.password,
          params.initialProperties.mapValues { mapOf("value" to it.value) }, emptyMap()))
    }

  override suspend fun updateMemberProperty(
    roomUuid: String,
    userUuid: String,
    key: String,
    value: Map<String, Any>
  ) =
    withContext(Dispatchers.IO) {
      remote.updateMemberProperty(appKey, authorization, roomUuid, userUuid, key, value)
    }

  override suspend fun updateMemberStream(
    roomUuid: String,
    userUuid: String,
    streamType: String,
    value: Map<String, Any>,
    sequence: Int
  ) =
    withContext(Dispatchers.IO) {
      remote.updateMemberStream(
        appKey, authorization, sequence, roomUuid, userUuid, streamType, value)
    }

  override suspend fun updateRoomProperty(
    roomUuid: String,
    key: String,
    value: Map<String, Any>,
    associatedUuid: String?
  ) =
    withContext(Dispatchers.IO) {
      // associatedUuid may be null and is forwarded as is.
      remote.updateRoomProperty(appKey, authorization, roomUuid, key, value, associatedUuid)
    }


  override suspend fun createRoom(
    params: NECreateRoomParams, options: NECreateRoomOptions
  ): NEResult<CreateRoomResult> = withContext(Dispatchers.IO) {

    val enableRecord = options.enableRecord
    val enableLive = options.enableLive
    val enableRtc = options.enableRtc
    val enableChatroom = options.enableChatroom
    val enableWhiteboard = options.enableWhiteboard

    // The seat resource flag is true only when seat parameters exist and seatCount is above zero,
    // so a seatCount of 0 gives false.
    val  mRoomResources = RoomResources(enableRecord, enableLive, enableRtc, enableChatroom, enableWhiteboard, params.seatInitParams != null && params.seatInitParams!!.seatCount >0)
    val config =  CreateRoomRequestConfig(resource = mRoomResources)
    val map = mutableMapOf<String , Map<String , Any>>()

    map.putAll(params.initialProperties.mapValues { mapOf("value" to it.value) })
    // Seat settings go under "roomSeat" after the initial properties are copied, so they replace
    // any initial property with that key; with seatCount 0 the entry is still added even though
    // the seat resource flag is false.
    if (params.seatInitParams != null) {
      //建房初始化麦位信息
      val seatMap = mapOf("seatCount" to params.seatInitParams!!.seatCount , "applyMode" to params.seatInitParams!!.seatRequestApprovalMode , "inviteMode" to params.seatInitParams!!.seatInvitationConfirmMode)
      map["roomSeat"] = seatMap
    }

    // roomProfile is written last, so it always overrides an initial property named "roomProfile".
    val roomProfileMap = mapOf("value" to params.roomProfile.value)
    map["roomProfile"] = roomProfileMap

    // templateId is sent as configId, and the merged property map becomes the request's
    // properties.
    val request = CreateRoomRequest(configId = params.templateId, roomName = params.roomName, password = params.password, config = config, properties = map)
     // This remote result is the last expression of the withContext block and so becomes the
     // method's result.
     remote.createRoom(appKey, authorization, params.roomUuid,request )

  }

}
