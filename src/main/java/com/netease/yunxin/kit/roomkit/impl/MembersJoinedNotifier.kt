/*
 * Callback that reports a whole batch of newly joined members to a room listener in one
 * onMemberJoinRoom call.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl

internal class MembersJoinedNotifier(private val members: List<RoomMemberImpl>) :
    (NERoomListener) -> Unit {

    override fun invoke(listener: NERoomListener) {
        listener.onMemberJoinRoom(members)
    }
}
