/*
 * Turns one member screen-share change event into a listener callback. It resyncs local RTC share
 * state for the local member and records the current sharer in the room context, then reports the
 * change with the operating member.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.ScreenShareStateChange

private class ScreenShareNotifier(
    private val evt: MemberPropertyChangeEvent,
    private val roomContext: RoomContextImpl
) : (NERoomListener) -> Unit {

    override fun invoke(listener: NERoomListener) {
        // Matches on localMember.uuid, so any share change for the local user triggers a resync,
        // whoever made it.
        if (evt.source.userUuid == roomContext.localMember.uuid) {
            roomContext.rtcController.syncLocalScreenShareState()
        }
        if ((evt as ScreenShareStateChange).isSharing) {
            roomContext.screenShareUserUuid = evt.source.userUuid
        } else if (roomContext.screenShareUserUuid == evt.source.userUuid) {
            roomContext.screenShareUserUuid = null
        }
        listener.onMemberScreenShareStateChanged(
            evt.source,
            (evt as ScreenShareStateChange).isSharing,
            roomContext.roomData.uid2members[(evt as ScreenShareStateChange).operator]
        )
    }
}

internal fun screenShareStateChangeNotifier(evt: MemberPropertyChangeEvent, roomContext: RoomContextImpl): (NERoomListener) -> Unit =
    ScreenShareNotifier(evt, roomContext)
