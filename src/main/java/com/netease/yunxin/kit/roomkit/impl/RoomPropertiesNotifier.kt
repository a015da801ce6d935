/*
 * Delivers one room property change to a listener. Added and updated properties go together to
 * onRoomPropertiesChanged, and removed ones go to onRoomPropertiesDeleted, each only when
 * non-empty. The event must be a RoomPropertyChange, or the cast throws.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.RoomInfoChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomPropertyChange

internal class RoomPropertiesNotifier(
    private val evt: RoomInfoChangeEvent
) : (NERoomListener) -> Unit {
    override fun invoke(listener: NERoomListener) {
        if ((evt as RoomPropertyChange).detail.added.isNotEmpty() ||
            (evt as RoomPropertyChange).detail.updated.isNotEmpty()
        ) {
            // For a name present in both, the added value wins: updated a=1 and added a=2 give
            // a=2.
            val properties = ((evt as RoomPropertyChange).detail.updated +
                (evt as RoomPropertyChange).detail.added).map {
                it.value.name to it.value.value
            }.toMap()
            listener.onRoomPropertiesChanged(properties)
        }
        if ((evt as RoomPropertyChange).detail.removed.isNotEmpty()) {
            val properties = (evt as RoomPropertyChange).detail.removed.map {
                it.value.name to it.value.value
            }.toMap()
            listener.onRoomPropertiesDeleted(properties)
        }
    }

}
