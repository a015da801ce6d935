/*
 * Reacts to RoomData changes reported through its property listener. Whiteboard sharing changes
 * update the old and new sharing members directly. Live-state, property and lock changes are
 * forwarded to room listeners through notifyListenersDelay, and name changes produce nothing.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomInfoChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomLiveStateChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomLockStateChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomNameChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomPropertyChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomWhiteboardStateChange
import com.netease.yunxin.kit.roomkit.impl.utils.PropertyChangeListener
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class RoomInfoPropertyChangeListener(private val roomContext: RoomContextImpl) :
    PropertyChangeListener<RoomInfoChangeEvent> {

    /**
     * Recomputes sharing from the room's current sharing uuid rather than from the event, records
     * it with the operator, and sets the member flag.
     */
    private fun updateMemberWhiteboardState(roomContext: RoomContextImpl, member: RoomMemberImpl, operator: String?) {
        val isSharing = roomContext.isMemberWhiteboardSharing(member.uuid)
        member.whiteboardShareStateOperatorRecord.set(isSharing, operator)
        member.isSharingWhiteboard = isSharing
    }

    override fun onPropertyChanged(evt: RoomInfoChangeEvent) {
        RoomLog.i("RoomContext", "room info property change: $evt")
        when (evt) {
            is RoomNameChange -> {
            }
            is RoomWhiteboardStateChange -> {
                // The member losing the share and the member gaining it are both updated with this
                // same operator, which may be null.
                val operator = roomContext.roomData.whiteboardStateOperator
                evt.oldValue?.let { member ->
                    updateMemberWhiteboardState(roomContext, member, operator)
                }
                evt.newValue?.let { member ->
                    updateMemberWhiteboardState(roomContext, member, operator)
                }
            }
            is RoomLiveStateChange -> {
                roomContext.notifyListenersDelay(RoomLiveStateNotifier(evt))
            }
            is RoomPropertyChange -> {
                roomContext.notifyListenersDelay(RoomPropertiesNotifier(evt))
            }
            is RoomLockStateChange -> {
                roomContext.notifyListenersDelay(RoomLockStateNotifier(evt))
            }
        }
    }
}
