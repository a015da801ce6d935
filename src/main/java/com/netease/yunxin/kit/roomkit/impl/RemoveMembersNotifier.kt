/*
 * Hands a fixed list of departed members to each listener it is invoked with, through
 * onMemberLeaveRoom.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl

internal class RemoveMembersNotifier(
    private val members: List<RoomMemberImpl>
) : (NERoomListener) -> Unit {
    override fun invoke(listener: NERoomListener) {
        listener.onMemberLeaveRoom(members)
    }

}
