/*
 * Roots the sealed family of member property change events and narrows source to a room member.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.impl.utils.PropertyChangeEvent

sealed class MemberPropertyChangeEvent : PropertyChangeEvent {
    abstract override val source: RoomMemberImpl

    /**
     * javaClass.simpleName yields the concrete subclass name.
     */
    override fun toString(): String {
        return "${javaClass.simpleName}(${source.userUuid}, ${source.name}, $oldValue -> $newValue)"
    }
}
