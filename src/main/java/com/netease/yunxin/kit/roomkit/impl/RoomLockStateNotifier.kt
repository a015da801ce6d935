/*
 * Listener action that reports the lock flag. The event is cast to RoomLockStateChange, so any
 * other event type throws ClassCastException when invoked.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.RoomInfoChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomLockStateChange

internal class RoomLockStateNotifier(val evt: RoomInfoChangeEvent) : Function1<NERoomListener, Unit> {
    override fun invoke(listener: NERoomListener) = listener.onRoomLockStateChanged((evt as RoomLockStateChange).isLock)
}
