/*
 * Declares the room server's room operations. These cover creating and joining rooms (also as an
 * observer), reading templates and snapshots, ending rooms, and changing members, properties and
 * streams. Every call suspends and yields the server's NEResult. serviceType points the inherited
 * remote at RetrofitRoomService, so an implementation supplies only authorization and the bodies
 * of these calls.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomParams
import com.netease.yunxin.kit.roomkit.impl.model.CreateRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomTemplateResult

/** The room server's room calls (RetrofitRoomService), made with the caller's authorization. */
internal interface RoomRepository : RetrofitRepository<RetrofitRoomService> {
  /**
   * Fixes the service class that RetrofitRepository.remote looks up.
   */
  override val serviceType: Class<RetrofitRoomService>
    get() = RetrofitRoomService::class.java

  suspend fun createRoom(params: NECreateRoomParams, options: NECreateRoomOptions): NEResult<CreateRoomResult>

  suspend fun fetchRoomTemplate(roomId: String): NEResult<RoomTemplateResult>

  suspend fun joinRoom(params: NEJoinRoomParams, options: NEJoinRoomOptions): NEResult<JoinRoomResult>

  /**
   * Takes the same parameters and yields the same JoinRoomResult as joinRoom.
   */
  suspend fun joinRoomAsObserver(params: NEJoinRoomParams, options: NEJoinRoomOptions): NEResult<JoinRoomResult>

  suspend fun fetchRoomSnapshot(roomUuid: String): NEResult<RoomSnapshotResult>

  suspend fun endRoom(roomUuid: String): NEResult<Unit>

  suspend fun deleteMember(roomUuid: String, userUuid: String): NEResult<Unit>

  /**
   * name and role both default to null, so a caller can pass only the one it changes.
   */
  suspend fun changeMemberInfo(roomUuid: String, userUuid: String, name: String? = null, role: String? = null): NEResult<Unit>

  suspend fun handOverMyRole(roomUuid: String, userUuid: String): NEResult<Unit>

  /**
   * value is stored whole under key. associatedUuid defaults to null, so callers without one can
   * leave it out.
   */
  suspend fun updateRoomProperty(roomUuid: String, key: String, value: Map<String, Any>, associatedUuid: String? = null): NEResult<Unit>

  suspend fun deleteRoomProperty(roomUuid: String, key: String): NEResult<Unit>

  /**
   * The member-level counterpart of updateRoomProperty, additionally keyed by userUuid.
   */
  suspend fun updateMemberProperty(roomUuid: String, userUuid: String, key: String, value: Map<String, Any>): NEResult<Unit>

  suspend fun deleteMemberProperty(roomUuid: String, userUuid: String, key: String): NEResult<Unit>

  /** [sequence] orders this member's own changes of one stream; 0 for a change made by someone else. */
  suspend fun updateMemberStream(roomUuid: String, userUuid: String, streamType: String, value: Map<String, Any>, sequence: Int = 0): NEResult<Unit>

  /**
   * Follows updateMemberStream's sequence rule, so 0 is its default as well.
   */
  suspend fun deleteMemberStream(roomUuid: String, userUuid: String, streamType: String, sequence: Int = 0): NEResult<Unit>
}
