/*
 * Logs every IM auth event. Only a logged-in event makes the room context fetch a fresh snapshot
 * tagged "login"; all other events are just logged.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.im.IMAuthEvent
import com.netease.yunxin.kit.roomkit.impl.im.IMAuthListener
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class RoomIMAuthListener(private val roomContext: RoomContextImpl) : IMAuthListener {
    override fun onIMAuthEvent(evt: IMAuthEvent) {
        RoomLog.i("RoomContext", "imEventListener evt: $evt")
        if (evt == IMAuthEvent.LOGGED_IN) {
            RoomLog.i("RoomContext", "imEventListener reLogin, start fetchSnapshot start")
            roomContext.fetchSnapshot("login")
        }
    }
}
