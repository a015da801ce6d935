/*
 * Wraps the room service's seat endpoints as suspend calls that each build a request object and
 * pass it, with the inherited appKey and authorization, to remote. The remote results come back as
 * NEResult values without being inspected or changed. User-side actions go through
 * executeUserAction and host-side actions through executeHostAction, with the operation chosen by
 * an integer action code. Seat creation, state changes and manager appointment use their own
 * request types. No state is kept between calls, so methods can be called in any order.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider
import com.netease.yunxin.kit.roomkit.impl.model.AppointSeatManagerRequest
import com.netease.yunxin.kit.roomkit.impl.model.ChangeSeatStateRequest
import com.netease.yunxin.kit.roomkit.impl.model.CreateSeatRequest
import com.netease.yunxin.kit.roomkit.impl.model.ExecuteHostSeatActionRequest
import com.netease.yunxin.kit.roomkit.impl.model.ExecuteUserSeatActionRequest
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.SeatInfo
import com.netease.yunxin.kit.roomkit.impl.model.SeatInvitationItem
import com.netease.yunxin.kit.roomkit.impl.model.SeatRequestItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Delegates to authorizationProvider, so appKey and authorization are read again on each call
 * rather than captured at construction.
 */
internal class SeatRepositoryImpl(override val authorizationProvider: AuthorizationProvider) :
  SeatRepository, AuthorizationProvider by authorizationProvider {
  /**
   * withContext moves the network call onto the IO dispatcher and suspends the caller until it
   * finishes, so callers on the main thread are not blocked.
   */
  override suspend fun getSeatInfo(uuid: String): NEResult<SeatInfo> =
    withContext(Dispatchers.IO) { remote.getSeatInfo(appKey, authorization, uuid) }

  override suspend fun getSeatRequestList(uuid: String): NEResult<List<SeatRequestItem>> =
    withContext(Dispatchers.IO) { remote.getSeatRequestList(appKey, authorization, uuid) }

  override suspend fun getSeatInvitationList(uuid: String): NEResult<List<SeatInvitationItem>> =
    withContext(Dispatchers.IO) { remote.getSeatInvitationList(appKey, authorization, uuid) }

  override suspend fun submitSeatRequest(
    uuid: String,
    seatIndex: Int?,
    exclusive: Boolean
  ): NEResult<Unit> =
    withContext(Dispatchers.IO) {
      // A null seatIndex is passed through unchanged, and exclusive is sent in the lockIndex
      // field.
      val request =
        ExecuteUserSeatActionRequest(action = 1, seatIndex = seatIndex, lockIndex = exclusive)
      remote.executeUserAction(appKey, authorization, uuid, request)
    }

  override suspend fun cancelSeatRequest(uuid: String): NEResult<Unit> =
    withContext(Dispatchers.IO) {
      // User action codes in this file: 1 submits a request, 2 cancels it, 3 rejects an
      // invitation, 4 accepts one and 5 leaves the seat.
      val request = ExecuteUserSeatActionRequest(action = 2)
      remote.executeUserAction(appKey, authorization, uuid, request)
    }

  override suspend fun approveSeatRequest(uuid: String, user: String): NEResult<Unit> =
    withContext(Dispatchers.IO) {
      // Host action codes are a separate numbering from user ones: 1 approves, 2 invites, 3
      // cancels an invitation, 4 rejects a request and 5 kicks. Action 4 therefore means accept
      // invitation on the user path but reject request on the host path.
      val request = ExecuteHostSeatActionRequest(action = 1, toUserUuid = user)
      remote.executeHostAction(appKey, authorization, uuid, request)
    }

  override suspend fun rejectSeatRequest(uuid: String, user: String): NEResult<Unit> =
    withContext(Dispatchers.IO) {
      val request = ExecuteHostSeatActionRequest(action = 4, toUserUuid = user)
      remote.executeHostAction(appKey, authorization, uuid, request)
    }

  override suspend fun sendSeatInvitation(
    uuid: String,
    seatIndex: Int?,
    user: String
  ): NEResult<Unit> =
    withContext(Dispatchers.IO) {
      // An invitation may leave seatIndex null, just as a user request may.
      val request =
        ExecuteHostSeatActionRequest(action = 2, seatIndex = seatIndex, toUserUuid = user)
      remote.executeHostAction(appKey, authorization, uuid, request)
    }

  override suspend fun cancelSeatInvitation(uuid: String, user: String): NEResult<Unit> =
    withContext(Dispatchers.IO) {
      // Only the target user is sent, with no seat index.
      val request = ExecuteHostSeatActionRequest(action = 3, toUserUuid = user)
      remote.executeHostAction(appKey, authorization, uuid, request)
    }

  override suspend fun acceptSeatInvitation(uuid: String): NEResult<Unit> =
    withContext(Dispatchers.IO) {
      val request = ExecuteUserSeatActionRequest(action = 4)
      remote.executeUserAction(appKey, authorization, uuid, request)
    }

  override suspend fun rejectSeatInvitation(uuid: String): NEResult<Unit> =
    withContext(Dispatchers.IO) {
      val request = ExecuteUserSeatActionRequest(action = 3)
      remote.executeUserAction(appKey, authorization, uuid, request)
    }

  override suspend fun kickSeat(uuid: String, seatIndex: Int?, user: String?): NEResult<Unit> =
    withContext(Dispatchers.IO) {
      // Both seatIndex and user are nullable and forwarded as given, so the request can name a
      // seat, a user or both.
      val request =
        ExecuteHostSeatActionRequest(action = 5, seatIndex = seatIndex, toUserUuid = user)
      remote.executeHostAction(appKey, authorization, uuid, request)
    }

  override suspend fun leaveSeat(uuid: String): NEResult<Unit> =
    withContext(Dispatchers.IO) {
      val request = ExecuteUserSeatActionRequest(action = 5)
      remote.executeUserAction(appKey, authorization, uuid, request)
    }

  override suspend fun createSeats(uuid: String, seatCount: Int): NEResult<Unit> =
    withContext(Dispatchers.IO) {
      // Only the seat count is sent, and its value is not checked here.
      val request = CreateSeatRequest(seatCount = seatCount)
      remote.createSeats(appKey, authorization, uuid, request)
    }

  override suspend fun destroySeats(uuid: String): NEResult<Unit> =
    withContext(Dispatchers.IO) { remote.destroySeats(appKey, authorization, uuid) }

  override suspend fun openSeat(uuid: String, seatIndices: List<Int>): NEResult<Unit> =
    withContext(Dispatchers.IO) {
      // valid = 1 opens the listed seats, and closeSeat sends -1 for the same list, so one
      // endpoint serves both directions.
      val request =
        ChangeSeatStateRequest(valid = 1, seatIndexList = seatIndices)
      remote.changeSeatsState(appKey, authorization, uuid, request)
    }

  override suspend fun closeSeat(uuid: String, seatIndices: List<Int>): NEResult<Unit> =
    withContext(Dispatchers.IO) {
      val request =
        ChangeSeatStateRequest(valid = -1, seatIndexList = seatIndices)
      remote.changeSeatsState(appKey, authorization, uuid, request)
    }

  override suspend fun addManager(uuid: String, user: String): NEResult<Unit> =
    withContext(Dispatchers.IO) {
      // The same pairing applies here: valid = 1 appoints a manager and removeManager sends -1.
      val request = AppointSeatManagerRequest(toUserUuid = user, valid = 1)
      remote.appointManager(appKey, authorization, uuid, request)
    }

  override suspend fun removeManager(uuid: String, user: String): NEResult<Unit> =
    withContext(Dispatchers.IO) {
      val request = AppointSeatManagerRequest(toUserUuid = user, valid = -1)
      remote.appointManager(appKey, authorization, uuid, request)
    }
}
