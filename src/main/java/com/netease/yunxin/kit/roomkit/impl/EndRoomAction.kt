/*
 * Ends the room through the room repository and returns its result. A forced end first shuts down
 * the local room context with the leave-by-self reason.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.impl.model.NEResult

internal class EndRoomAction(
    private val roomContext: RoomContextImpl,
    private val isForce: Boolean
) {

    suspend fun execute(): NEResult<Unit> {
        if (isForce) {
            roomContext.shutdown(NERoomEndReason.LEAVE_BY_SELF)
        }
        return roomContext.roomRepository.endRoom(roomContext.roomUuid)
    }
}
