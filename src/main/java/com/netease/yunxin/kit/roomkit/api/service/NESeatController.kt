/*
 * Declares seat management for a room, where every operation except listener registration reports
 * its result through an NECallback. A seat request starts with a submit, optionally naming a seat
 * index and a force flag, and ends with approve or reject by user uuid or with the submitter's
 * cancel. Invitations run the other way: one is sent by seat index or user, then accepted,
 * rejected or cancelled. Seat info and the pending request and invitation lists are fetched on
 * demand, while changes are pushed to registered NESeatEventListener instances.
 */
package com.netease.yunxin.kit.roomkit.api.service

import com.netease.yunxin.kit.roomkit.api.NEBaseController
import com.netease.yunxin.kit.roomkit.api.NECallback

interface NESeatController : NEBaseController {
  fun getSeatInfo(callback: NECallback<NESeatInfo>)
  fun closeSeats(seatIndexes: List<Int>, callback: NECallback<Unit>)
  fun openSeats(seatIndexes: List<Int>, callback: NECallback<Unit>)
  /**
   * These overloads differ only in whether a seat index and a force flag are supplied.
   */
  fun submitSeatRequest(seatIndex: Int, callback: NECallback<Unit>)
  fun submitSeatRequest(callback: NECallback<Unit>)
  fun submitSeatRequest(seatIndex: Int, force: Boolean, callback: NECallback<Unit>)
  fun cancelSeatRequest(callback: NECallback<Unit>)
  fun approveSeatRequest(userUuid: String, callback: NECallback<Unit>)
  fun rejectSeatRequest(userUuid: String, callback: NECallback<Unit>)
  fun getSeatRequestList(callback: NECallback<List<NESeatRequestItem>>)
  fun leaveSeat(callback: NECallback<Unit>)
  fun kickSeat(userUuid: String, callback: NECallback<Unit>)
  fun addManager(userUuid: String, callback: NECallback<Unit>)
  fun removeManager(userUuid: String, callback: NECallback<Unit>)
  fun sendSeatInvitation(seatIndex: Int, userUuid: String, callback: NECallback<Unit>)
  fun sendSeatInvitation(userUuid: String, callback: NECallback<Unit>)
  fun acceptSeatInvitation(callback: NECallback<Unit>)
  fun rejectSeatInvitation(callback: NECallback<Unit>)
  fun cancelSeatInvitation(userUuid: String, callback: NECallback<Unit>)
  fun getSeatInvitationList(callback: NECallback<List<NESeatInvitationItem>>)
  fun addSeatListener(listener: NESeatEventListener)
  fun removeSeatListener(listener: NESeatEventListener)
}
