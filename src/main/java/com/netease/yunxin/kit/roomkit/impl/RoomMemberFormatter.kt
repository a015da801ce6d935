/*
 * Renders a member as "(userUuid, name)" text for use as a joinToString transform.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl

internal object RoomMemberFormatter : (RoomMemberImpl) -> CharSequence {
    override fun invoke(member: RoomMemberImpl): CharSequence {
        return "(${member.userUuid}, ${member.name})"
    }
}
