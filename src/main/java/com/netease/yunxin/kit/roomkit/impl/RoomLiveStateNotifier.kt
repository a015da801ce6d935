/*
 * Tells a listener about a room live state change, but only when the old and new states differ.
 * The event must be a RoomLiveStateChange, or the cast throws.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NERoomLiveState
import com.netease.yunxin.kit.roomkit.impl.model.RoomInfoChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomLiveStateChange

internal class RoomLiveStateNotifier(
    private val evt: RoomInfoChangeEvent
) : (NERoomListener) -> Unit {
    override fun invoke(listener: NERoomListener) {
        if ((evt as RoomLiveStateChange).oldValue?.state
            != (evt as RoomLiveStateChange).newValue?.state
        ) {
            // A null newValue is reported as INIT: going from a non-null state to a null value
            // reports INIT, while null to null reports nothing.
            val state = (evt as RoomLiveStateChange).newValue?.state
                ?: NERoomLiveState.INIT
            listener.onRoomLiveStateChanged(state)
        }
    }

}
