/*
 * Acts as the seat controller for one room, identified by uuid. Outgoing operations log the call
 * and pass a single SeatRepository call to CoroutineRunner's launch(callback), with
 * beforeLaunchAction overridden to call ensureSupportedOrThrow. Incoming room events go the other
 * way: if seating was supported at construction, a coroutine in lifecycleScope collects
 * roomEventsFlow, keeps only events for this room and sends them to the registered
 * NESeatEventListeners. Seat list snapshots are filtered by timestamp, using
 * seatListChangeTimestamp as the one piece of mutable state besides the listener registry.
 */
package com.netease.yunxin.kit.roomkit.impl.seat

import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.service.NESeatController
import com.netease.yunxin.kit.roomkit.api.service.NESeatEventListener
import com.netease.yunxin.kit.roomkit.api.service.NESeatInfo
import com.netease.yunxin.kit.roomkit.api.service.NESeatInvitationItem
import com.netease.yunxin.kit.roomkit.api.service.NESeatItem
import com.netease.yunxin.kit.roomkit.api.service.NESeatRequestItem
import com.netease.yunxin.kit.roomkit.impl.IDestroyable
import com.netease.yunxin.kit.roomkit.impl.ensureSupportedOrThrow
import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomSeatProperty
import com.netease.yunxin.kit.roomkit.impl.model.SeatActionEvent
import com.netease.yunxin.kit.roomkit.impl.model.SeatItemChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.SeatManagerChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.map
import com.netease.yunxin.kit.roomkit.impl.repository.SeatRepository
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

internal class SeatControllerImpl(
  private val uuid: String,
  seatProperty: RoomSeatProperty?,
  controlPassword: String?,
  lifecycleScope: CoroutineScope,
  private val repository: SeatRepository,
  private val roomEventsFlow: Flow<RoomEvent>
) : CoroutineRunner(), NESeatController, IDestroyable {
  companion object {
    private const val TAG = "SeatController"
  }

  /**
   * Newest SeatItemChangeEvent timestamp already delivered to listeners. It starts at 0, so the
   * first snapshot with a positive timestamp always gets through. Only handleSeatEvents reads or
   * writes it.
   */
  private var seatListChangeTimestamp: Long = 0
  /**
   * This is true only when seatProperty is non-null and its init flag is true. A null property
   * gives false, and the fields below then fall back to 0.
   */
  override val isSupported: Boolean = (seatProperty?.init == true)
  private val seatCount: Int = seatProperty?.seatCount ?: 0
  /**
   * These modes are only logged in this class, and no method here branches on them.
   */
  private val seatRequestApprovalMode: Int = seatProperty?.applyMode ?: 0
  private val seatInvitationConfirmMode: Int = seatProperty?.inviteMode ?: 0
  private val listeners = ListenerRegistry<NESeatEventListener>()

  init {
    RoomLog.i(
      TAG,
      "init: supported=${this.isSupported}, count=${this.seatCount}, requestApprovalMode=${this.seatRequestApprovalMode}, invitationConfirmMode=${seatInvitationConfirmMode}"
    )
    // An unsupported controller never starts the collector, so its listeners receive no events at
    // all.
    if (isSupported) {
      lifecycleScope.launch {
        // collect suspends until the flow completes or lifecycleScope is cancelled. Events are
        // handled one at a time in this coroutine, which is also the only place
        // seatListChangeTimestamp is updated.
        roomEventsFlow.collect {
          handleSeatEvents(it)
        }
      }
    }
  }

  // Maps a seat action command to its event name for logging.
  private fun eventCmd2EventName(cmd: Int): String {
    // The mapping is used only for the log line. An unlisted cmd logs as UNKNOWN, and
    // handleSeatActionEvent then drops it.
    return when (cmd) {
      115 -> "SEAT_REQUEST_SUBMITTED"
      116 -> "SEAT_REQUEST_CANCELLED"
      113 -> "SEAT_REQUEST_REJECTED"
      112 -> "SEAT_INVITATION_CANCELLED"
      118 -> "SEAT_INVITATION_ACCEPTED"
      122 -> "SEAT_INVITATION_RECEIVED"
      117 -> "SEAT_INVITATION_REJECTED"
      114 -> "SEAT_KICKED"
      119 -> "SEAT_LEAVE"
      110 -> "SEAT_REQUEST_APPROVED"
      else -> "UNKNOWN"
    }
  }

  private fun handleSeatActionEvent(event: SeatActionEvent) {
    val seatIndex = event.data.seatUser.seatIndex
    val user = event.data.seatUser.userUuid
    val operator = event.data.operatorUser.userUuid
    // A missing autoAgree flag counts as a manual action, so false is passed to the approved and
    // accepted callbacks.
    val isAuto = event.data.autoAgree ?: false
    RoomLog.i(TAG, "handle seat action event: ${eventCmd2EventName(event.cmd)}[index=$seatIndex, user=$user, operator=$operator, isAuto=$isAuto]")
    // Each known cmd triggers exactly one listener callback, but the arguments differ. For
    // example, 117 (rejected) and 118 (accepted) pass operator and no user. Any other cmd falls
    // through without notifying anyone.
    when (event.cmd) {
      119 -> listeners.notifyListeners {
        onSeatLeave(
          seatIndex, user
        )
      }
      116 -> listeners.notifyListeners {
        onSeatRequestCancelled(
          seatIndex, user
        )
      }
      115 -> listeners.notifyListeners {
        onSeatRequestSubmitted(
          seatIndex, user
        )
      }
      110 -> listeners.notifyListeners {
        onSeatRequestApproved(
          seatIndex, user, operator, isAuto
        )
      }
      113 -> listeners.notifyListeners {
        onSeatRequestRejected(
          seatIndex, user, operator
        )
      }
      112 -> listeners.notifyListeners {
        onSeatInvitationCancelled(
          seatIndex, user, operator
        )
      }
      117 -> listeners.notifyListeners {
        onSeatInvitationRejected(
          seatIndex, operator
        )
      }
      122 -> listeners.notifyListeners {
        onSeatInvitationReceived(
          seatIndex, user, operator
        )
      }
      118 -> listeners.notifyListeners {
        onSeatInvitationAccepted(
          seatIndex, operator, isAuto
        )
      }
      114 -> listeners.notifyListeners {
        onSeatKicked(
          seatIndex, user, operator
        )
      }
    }
  }

  /**
   * Routes events by subtype and checks each one's room uuid against this controller's. Event
   * types that are not seat events fall into the empty else branch.
   */
  internal fun handleSeatEvents(event: RoomEvent) { when (event) {
    is SeatActionEvent -> {
      // Seat action events carry their room uuid in seatUser, while the other two event types use
      // data.uuid.
      if (event.data.seatUser.uuid == uuid) {
        handleSeatActionEvent(event)
      }
    }
    is SeatManagerChangeEvent -> {
      if (event.data.uuid == uuid) {
        // Each event names a single user, so listeners always get a one-element list here.
        val managers = listOf(event.data.userUuid)
        // One event type covers both directions, and isAdd() decides whether the added or removed
        // callback is called.
        val isAdd = event.isAdd()
        listeners.notifyListeners {
          if (isAdd) onSeatManagerAdded(managers) else onSeatManagerRemoved(managers)
        }
      }
    }
    is SeatItemChangeEvent -> {
      if (event.data.uuid == uuid) {
        val timestamp = event.timestamp
        // The comparison is strictly greater-than, so equal or older snapshots are discarded. For
        // example, after 1000 is applied, events stamped 1000 or 990 are ignored and 1001 is
        // delivered. This stops a late, stale list from overwriting a newer one.
        if (timestamp > seatListChangeTimestamp) {
          seatListChangeTimestamp = timestamp
          val seatList = event.data.seatList.map {
            // A missing onSeatType becomes -1 in the public item.
            NESeatItem(it.seatIndex, it.status, it.userUuid, it.userName, it.icon, it.onSeatType ?: -1, it.updated)
          }
          listeners.notifyListeners {
            onSeatListChanged(seatList)
          }
        }
      }
    }
    else -> {}
  } }

  override fun acceptSeatInvitation(callback: NECallback<Unit>) {
    RoomLog.i(TAG, "acceptSeatInvitation")
    // Every operation uses this pattern: launch(callback) runs the repository call and reports
    // through callback.
    launch(callback) {
      repository.acceptSeatInvitation(uuid)
    }
  }

  override fun addManager(user: String, callback: NECallback<Unit>) {
    RoomLog.i(TAG, "addManager: user=$user")
    launch(callback) {
      repository.addManager(uuid, user)
    }
  }

  override fun addSeatListener(listener: NESeatEventListener) {
    listeners.addListener(listener)
  }

  override fun approveSeatRequest(user: String, callback: NECallback<Unit>) {
    RoomLog.i(TAG, "approveSeatRequest: user=$user")
    launch(callback) {
      repository.approveSeatRequest(uuid, user)
    }
  }

  /**
   * Hook overridden from CoroutineRunner so that ensureSupportedOrThrow is the check tied to the
   * launch path.
   */
  override fun beforeLaunchAction() {
    ensureSupportedOrThrow()
  }

  override fun cancelSeatInvitation(user: String, callback: NECallback<Unit>) {
    RoomLog.i(TAG, "cancelSeatInvitation: user=$user")
    launch(callback) {
      repository.cancelSeatInvitation(uuid, user)
    }
  }

  override fun cancelSeatRequest(callback: NECallback<Unit>) {
    RoomLog.i(TAG, "cancelSeatRequest")
    launch(callback) {
      repository.cancelSeatRequest(uuid)
    }
  }

  override fun closeSeats(seatIndices: List<Int>, callback: NECallback<Unit>) {
    RoomLog.i(TAG, "closeSeat: seatIndices=$seatIndices")
    launch(callback) {
      repository.closeSeat(uuid, seatIndices)
    }
  }

  /**
   * Only the listener registry is cleared. The event collector keeps running until lifecycleScope
   * ends, but anything it receives after this point reaches no listener.
   */
  override fun destroy() {
    RoomLog.i(TAG, "destroy")
    listeners.clear()
  }

  override fun getSeatInfo(callback: NECallback<NESeatInfo>) {
    RoomLog.i(TAG, "getSeatInfo")
    launch(callback) {
      // The repository result is converted into the public NESeatInfo type before it reaches the
      // callback.
      repository.getSeatInfo(uuid).map { it.toNESeatInfo() }
    }
  }

  override fun getSeatInvitationList(callback: NECallback<List<NESeatInvitationItem>>) {
    RoomLog.i(TAG, "getSeatInvitationList")
    launch(callback) {
      repository.getSeatInvitationList(uuid).map { it.toNESeatInvitationItems() }
    }
  }

  override fun getSeatRequestList(callback: NECallback<List<NESeatRequestItem>>) {
    RoomLog.i(TAG, "getSeatRequestList")
    launch(callback) {
      repository.getSeatRequestList(uuid).map { it.toNESeatRequestItems() }
    }
  }

  override fun kickSeat(user: String, callback: NECallback<Unit>) {
    RoomLog.i(TAG, "kickSeat: user=$user")
    launch(callback) {
      // The seat index is null, so the kick is identified only by user.
      repository.kickSeat(uuid, null, user)
    }
  }

  override fun leaveSeat(callback: NECallback<Unit>) {
    RoomLog.i(TAG, "leaveSeat")
    launch(callback) {
      repository.leaveSeat(uuid)
    }
  }

  override fun openSeats(seatIndices: List<Int>, callback: NECallback<Unit>) {
    RoomLog.i(TAG, "openSeat: seatIndices=$seatIndices")
    launch(callback) {
      repository.openSeat(uuid, seatIndices)
    }
  }

  override fun rejectSeatInvitation(callback: NECallback<Unit>) {
    RoomLog.i(TAG, "rejectSeatInvitation")
    launch(callback) {
      repository.rejectSeatInvitation(uuid)
    }
  }

  override fun rejectSeatRequest(user: String, callback: NECallback<Unit>) {
    RoomLog.i(TAG, "rejectSeatRequest: user=$user")
    launch(callback) {
      repository.rejectSeatRequest(uuid, user)
    }
  }

  override fun removeManager(user: String, callback: NECallback<Unit>) {
    RoomLog.i(TAG, "removeManager: user=$user")
    launch(callback) {
      repository.removeManager(uuid, user)
    }
  }

  override fun removeSeatListener(listener: NESeatEventListener) {
    listeners.removeListener(listener)
  }

  override fun sendSeatInvitation(user: String, callback: NECallback<Unit>) {
    RoomLog.i(TAG, "sendSeatInvitation: user=$user")
    launch(callback) {
      // Passes a null seat index. The overload taking seatIndex passes it through instead.
      repository.sendSeatInvitation(uuid, null, user)
    }
  }

  override fun submitSeatRequest(callback: NECallback<Unit>) {
    RoomLog.i(TAG, "submitSeatRequest")
    launch(callback) {
      // Passes a null index and exclusive=false. The two overloads below differ only in supplying
      // the index and, for the last one, the exclusive flag.
      repository.submitSeatRequest(uuid, null, false)
    }
  }

  override fun sendSeatInvitation(seatIndex: Int, user: String, callback: NECallback<Unit>) {
    RoomLog.i(TAG, "sendSeatInvitation: seatIndex=$seatIndex, user=$user")
    launch(callback) {
      repository.sendSeatInvitation(uuid, seatIndex, user)
    }
  }

  override fun submitSeatRequest(seatIndex: Int, callback: NECallback<Unit>) {
    RoomLog.i(TAG, "submitSeatRequest: seatIndex=$seatIndex")
    launch(callback) {
      repository.submitSeatRequest(uuid, seatIndex, false)
    }
  }

  /**
   * exclusive is forwarded unchanged to the repository, and the other two overloads always pass
   * false.
   */
  override fun submitSeatRequest(seatIndex: Int, exclusive: Boolean, callback: NECallback<Unit>) {
    RoomLog.i(TAG, "submitSeatRequest: seatIndex=$seatIndex, exclusive=$exclusive")
    launch(callback) {
      repository.submitSeatRequest(uuid, seatIndex, exclusive)
    }
  }
}
