/*
 * Starts a room context. It applies the join's snapshot, if any, without join notices, then
 * subscribes to network, room-event, auth and IM updates. Only when no snapshot was supplied does
 * it fetch one under reason initial.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomSnapshotResult
import kotlinx.coroutines.delay

internal suspend fun RoomContextImpl.runStartup(firstSnapshotResult: RoomSnapshotResult?) {
    firstSnapshotResult?.let {
        updateRoomData(it, false)
    }
    // Suspend briefly before subscribing to events
    delay(1)
    handleNetworkStatusEvents(true)
    startListeningRoomEvents()
    handleAuthEvents(true)
    handleImEvents(true)
    if (firstSnapshotResult == null) {
        fetchSnapshot("initial")
    }
}
