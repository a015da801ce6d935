/*
 * Forwards every RoomEvent collected from a flow, one at a time, to the controller's
 * handleSeatEvents without filtering or changing it.
 */
package com.netease.yunxin.kit.roomkit.impl.seat

import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import kotlinx.coroutines.flow.FlowCollector

internal class SeatEventCollector(
    private val controller: SeatControllerImpl,
) : FlowCollector<RoomEvent> {
    override suspend fun emit(value: RoomEvent) {
        controller.handleSeatEvents(value)
    }
}
