/*
 * Shuts down the room context with a login-state error on any auth event except logged-in and
 * token-expired. A token expiry alone does not end the room.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.api.service.NEAuthEvent
import com.netease.yunxin.kit.roomkit.api.service.NEAuthListener

internal class RoomAuthEventListener(private val roomContext: RoomContextImpl) : NEAuthListener {

    override fun onAuthEvent(evt: NEAuthEvent) {
        if (evt != NEAuthEvent.LOGGED_IN && evt != NEAuthEvent.TOKEN_EXPIRED) {
            roomContext.shutdown(NERoomEndReason.LOGIN_STATE_ERROR)
        }
    }
}
