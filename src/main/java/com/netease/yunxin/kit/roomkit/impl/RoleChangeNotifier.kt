/*
 * Turns one member role change event into a listener callback. First the room context handles
 * local member permissions for the source member, then the old and new roles are reported.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoleChange

private class RoleChangeNotifier(
    private val roomContext: RoomContextImpl,
    private val evt: MemberPropertyChangeEvent
) : (NERoomListener) -> Unit {

    override fun invoke(listener: NERoomListener) {
        // Runs before the listener call, so permission handling is done before the listener is
        // told. The casts below throw unless evt is a RoleChange.
        roomContext.handleLocalMemberPermissions(evt.source)
        listener.onMemberRoleChanged(evt.source, (evt as RoleChange).oldValue, (evt as RoleChange).newValue)
    }
}

internal fun roleChangeNotifier(roomContext: RoomContextImpl, evt: MemberPropertyChangeEvent): (NERoomListener) -> Unit =
    RoleChangeNotifier(roomContext, evt)
