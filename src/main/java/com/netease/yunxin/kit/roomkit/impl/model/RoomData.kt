/*
 * Holds one room's mutable client-side state: members indexed both by user uuid and by RTC id
 * string, whiteboard sharing, live info, name and lock. The name, whiteboard sharer, live state
 * and lock are ObservableState-delegated, and their setters emit typed change events through the
 * inherited notifyPropertyChanged. Room property updates arrive through propertyHolder, which
 * recomputes the lock before notifying. updateWhiteboardSharingInfo stores the uuid;
 * updateWhiteboardSharingMember then resolves it against the member map.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.common.utils.removeWhen
import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveInfo
import com.netease.yunxin.kit.roomkit.impl.utils.ObservableState
import com.netease.yunxin.kit.roomkit.impl.utils.PropertyChangeRegistry
import kotlin.properties.Delegates

class RoomData(
  val roomUuid: String,
  name: String,
  val password: String?,
  val rtcCid: String?,
  val remainingSeconds: Double?,
  roomProperties: RoomProperties
) : PropertyChangeRegistry<RoomInfoChangeEvent>() {

  val recordId: String? = roomProperties.record?.recordId
  var whiteboardSharingUuid: String? = null
  var roomName: String by ObservableState(name) { old, new ->
    notifyPropertyChanged(RoomNameChange(this, old, new))
  }
  var live: RoomLiveInfo? = roomProperties.live
  var sip: SipCidProperty? = roomProperties.sip
  val roomProfile: RoomProfileProperty? = roomProperties.roomProfile

  /**
   * Reading this before the first assignment throws IllegalStateException.
   */
  var localMember: LocalRoomMemberImpl by Delegates.notNull()

  val uid2members = HashMap<String, RoomMemberImpl>()
  /**
   * Keys are RTC ids as decimal strings, so getMember(42L) looks up "42".
   */
  val rtcId2members = HashMap<String, RoomMemberImpl>()

  val pendingJoinedRtcIds = HashSet<String>()

  private var whiteboardSharingMember: RoomMemberImpl? by ObservableState(
    null
  ) { old, new ->
    notifyPropertyChanged(RoomWhiteboardStateChange(this, old, new))
  }

  var liveState: RoomLiveInfo? by ObservableState(roomProperties.live) { old, new ->
    notifyPropertyChanged(RoomLiveStateChange(this, old, new))
  }

  private var _whiteboardStateOperator: String? = null

  // Reading returns the pending operator once and clears it.
  var whiteboardStateOperator: String?
    get() {
      return _whiteboardStateOperator.also {
        _whiteboardStateOperator = null
      }
    }
    set(value) {
      _whiteboardStateOperator = value
    }

  fun getMember(uuid: String): RoomMemberImpl? {
    return uid2members[uuid]
  }

  fun getMember(rtcId: Long): RoomMemberImpl? {
    return rtcId2members[rtcId.toString()]
  }

  fun hasMember(uuid: String): Boolean {
    return uid2members.containsKey(uuid)
  }

  fun hasMember(rtcId: Long): Boolean {
    return rtcId2members.containsKey(rtcId.toString())
  }

  fun updateWhiteboardSharingInfo(whiteboardSharingUuid: String?, operator: String?) {
    this.whiteboardSharingUuid = whiteboardSharingUuid
    // Writes the backing field, so the next read of whiteboardStateOperator returns this operator
    // once and clears it.
    _whiteboardStateOperator = operator
  }

  fun updateWhiteboardSharingMember() {
    // A null uuid or a member not yet in uid2members resolves to null.
    whiteboardSharingMember = uid2members[whiteboardSharingUuid]
  }

  val propertyHolder = PropertyHolder(roomProperties.extraProperties) { old, new, details ->
    updateStates()
    // Only the reported details are filtered; the old and new values are passed on as received.
    details.added.removeWhen { it.key in PropertyKeys.internalUseKeys }
    details.removed.removeWhen { it.key in PropertyKeys.internalUseKeys }
    details.updated.removeWhen { it.key in PropertyKeys.internalUseKeys }
    notifyPropertyChanged(RoomPropertyChange(this, old, new, details))
  }

  /**
   * Declared after propertyHolder because its initial value reads it, and initializers run in
   * declaration order.
   */
  var isLocked: Boolean by ObservableState(computeLockState()) { old, new ->
    notifyPropertyChanged(RoomLockStateChange(this, old, new))
  }

  init {
    updateStates()
  }

  private fun computeLockState(): Boolean {
    val value = propertyHolder.value["lock"]
    // Only the exact string "1" counts as locked; a missing key or any other value gives false.
    return value?.value == "1"
  }

  private fun updateStates() {
    isLocked = computeLockState()
  }
}
