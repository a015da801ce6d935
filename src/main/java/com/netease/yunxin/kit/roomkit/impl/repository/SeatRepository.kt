/*
 * Declares a room's seat operations on the room server, each taking the room's uuid first. They
 * cover reading the seat state and the pending request and invitation lists, and members asking
 * for and leaving seats. They also cover managers approving, inviting and kicking, and creating,
 * opening and closing seats. Every call suspends and yields the server's NEResult, and serviceType
 * points remote at RetrofitSeatService.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.SeatInfo
import com.netease.yunxin.kit.roomkit.impl.model.SeatInvitationItem
import com.netease.yunxin.kit.roomkit.impl.model.SeatRequestItem

/** The room server's seat calls (RetrofitSeatService) for the room [uuid]. */
internal interface SeatRepository : RetrofitRepository<RetrofitSeatService> {
  override val serviceType: Class<RetrofitSeatService>
    get() = RetrofitSeatService::class.java

  suspend fun getSeatInfo(uuid: String): NEResult<SeatInfo>
  suspend fun getSeatRequestList(uuid: String): NEResult<List<SeatRequestItem>>
  suspend fun getSeatInvitationList(uuid: String): NEResult<List<SeatInvitationItem>>
  /**
   * seatIndex is nullable here, as in sendSeatInvitation and kickSeat.
   */
  suspend fun submitSeatRequest(uuid: String, seatIndex: Int?, exclusive: Boolean): NEResult<Unit>
  suspend fun cancelSeatRequest(uuid: String): NEResult<Unit>
  suspend fun approveSeatRequest(uuid: String, user: String): NEResult<Unit>
  suspend fun rejectSeatRequest(uuid: String, user: String): NEResult<Unit>
  suspend fun sendSeatInvitation(uuid: String, seatIndex: Int?, user: String): NEResult<Unit>
  suspend fun cancelSeatInvitation(uuid: String, user: String): NEResult<Unit>
  suspend fun acceptSeatInvitation(uuid: String): NEResult<Unit>
  suspend fun rejectSeatInvitation(uuid: String): NEResult<Unit>
  /**
   * Both seatIndex and user are nullable, so a kick may name only the seat or only the user.
   */
  suspend fun kickSeat(uuid: String, seatIndex: Int?, user: String?): NEResult<Unit>
  suspend fun leaveSeat(uuid: String): NEResult<Unit>
  suspend fun createSeats(uuid: String, seatCount: Int): NEResult<Unit>
  suspend fun destroySeats(uuid: String): NEResult<Unit>
  /**
   * Takes a list of indices, so several seats change in one call; closeSeat works the same way.
   */
  suspend fun openSeat(uuid: String, seatIndices: List<Int>): NEResult<Unit>
  suspend fun closeSeat(uuid: String, seatIndices: List<Int>): NEResult<Unit>
  suspend fun addManager(uuid: String, user: String): NEResult<Unit>
  suspend fun removeManager(uuid: String, user: String): NEResult<Unit>
}
