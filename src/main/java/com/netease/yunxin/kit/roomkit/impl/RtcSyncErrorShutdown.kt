/*
 * Callback handed to RtcControllerImpl. Invoking it ends the room with SYNC_DATA_ERROR.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomEndReason

internal class RtcSyncErrorShutdown(private val roomContext: RoomContextImpl) : () -> Unit {
    override fun invoke() = roomContext.shutdown(NERoomEndReason.SYNC_DATA_ERROR)
}
