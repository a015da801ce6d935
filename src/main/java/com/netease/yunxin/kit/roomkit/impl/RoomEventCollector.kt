/*
 * Flow collector that hands each room event straight to handleRoomEvents, in the order the flow
 * emits them.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import kotlinx.coroutines.flow.FlowCollector

internal class RoomEventCollector(private val roomContext: RoomContextImpl) : FlowCollector<RoomEvent> {
    override suspend fun emit(value: RoomEvent) = roomContext.handleRoomEvents(value)
}
