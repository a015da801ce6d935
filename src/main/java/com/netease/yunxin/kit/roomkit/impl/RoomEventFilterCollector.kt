/*
 * Wraps a downstream collector and passes on only events for this context's roomUuid whose appKey
 * is null or equals the authorization provider's appKey.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import kotlinx.coroutines.flow.FlowCollector

internal class RoomEventFilterCollector<T>(
    private val collector: FlowCollector<T>,
    private val roomContext: RoomContextImpl
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // T must be a RoomEvent at runtime, or this cast throws.
        val roomEvent = value as RoomEvent
        if (roomEvent.roomUuid == roomContext.roomUuid &&
            (roomEvent.appKey == null || roomEvent.appKey == roomContext.authorizationProvider.appKey)
        ) {
            collector.emit(value)
        }
    }
}
