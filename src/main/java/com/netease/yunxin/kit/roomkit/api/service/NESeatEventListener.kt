/*
 * Base class for seat event callbacks in which every hook has an empty default body, so subclasses
 * override only the events they need. The hooks cover seat list and manager changes, the request
 * lifecycle, invitations, leaving and being kicked. Most of them carry a seat index and a user
 * string.
 */
package com.netease.yunxin.kit.roomkit.api.service

abstract class NESeatEventListener {
  open fun onSeatListChanged(seatItems: List<NESeatItem>) {}
  open fun onSeatLeave(seatIndex: Int, user: String) {}
  open fun onSeatManagerAdded(managers: List<String>) {}
  open fun onSeatManagerRemoved(managers: List<String>) {}
  open fun onSeatRequestApproved(seatIndex: Int, user: String, operateBy: String, reason: Boolean) {}
  open fun onSeatRequestCancelled(seatIndex: Int, user: String) {}
  open fun onSeatRequestRejected(seatIndex: Int, user: String, operateBy: String) {}
  open fun onSeatInvitationAccepted(seatIndex: Int, user: String, operateBy: Boolean) {}
  open fun onSeatInvitationCancelled(seatIndex: Int, user: String, operateBy: String) {}
  open fun onSeatInvitationReceived(seatIndex: Int, user: String, operateBy: String) {}
  open fun onSeatInvitationRejected(seatIndex: Int, user: String) {}
  open fun onSeatKicked(seatIndex: Int, user: String, operateBy: String) {}
  open fun onSeatRequestSubmitted(seatIndex: Int, user: String) {}
}
