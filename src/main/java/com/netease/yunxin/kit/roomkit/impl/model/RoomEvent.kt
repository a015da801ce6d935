/*
 * Models the events the room server pushes, plus a few internal result types. Every event names
 * its app and room. Sequenced events can be ordered within their room. NEResultException carries a
 * failed result's code out of a coroutine.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NERoleParams

/** An event the room server pushes for a room ([cmd] tells which). */
interface RoomEvent {
  val appKey: String?
  val roomUuid: String?
  val cmd: Int
}

/** A room event numbered in its room's sequence; it may carry the room's snapshot (Base64 of gzip of JSON). */
interface SequenceRoomEvent : RoomEvent {
  val sequence: Int
  val snapshot: String?
}

/** A failed result, thrown inside a coroutine and reported with its code. */
internal class NEResultException(val code: Int, message: String?) : Exception(message)

/** A role of a room template, keyed by its name in the template. */
internal data class NamelessRoomRole(val limit: Int, val superRole: Boolean, val params: NERoleParams?)

/**
 * Holds the room's seat state: its creator, its managers (the list may be null) and one SeatItem
 * per seat index.
 */
internal data class SeatInfo(
  val seatCreatorUserUuid: String,
  val seatManagerUserUuidList: List<String>?,
  val seatIndexList: List<SeatItem>
)
