/*
 * Decorates a flow so that each collect call collects the wrapped flow anew through
 * RoomEventFilterCollector, and only this room's events reach the collector.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RoomEventFilterFlow(
    private val flow: Flow<RoomEvent>,
    private val roomContext: RoomContextImpl
) : Flow<RoomEvent> {
    override suspend fun collect(collector: FlowCollector<RoomEvent>) {
        this.flow.collect(RoomEventFilterCollector(collector, roomContext))
    }
}
