/*
 * Member property event for a screen-share state change, with an optional operator string.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class ScreenShareStateChange(
    override val source: RoomMemberImpl,
    override val oldValue: Boolean,
    override val newValue: Boolean,
    val operator: String?
) : MemberPropertyChangeEvent() {
    /**
     * Simply returns newValue; the state before the change stays in oldValue.
     */
    val isSharing: Boolean
        get() = newValue


}
