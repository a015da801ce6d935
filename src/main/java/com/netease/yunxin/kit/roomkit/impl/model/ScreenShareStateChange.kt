package com.netease.yunxin.kit.roomkit.impl.model

internal class ScreenShareStateChange(
    private val source: RoomMemberImpl,
    private val oldValue: Boolean,
    private val newValue: Boolean,
    val operator: String?
) : MemberPropertyChangeEvent() {
    /**
     * Reads only newValue. operator is nullable, so handlers must cope when it is missing.
     */
    val isSharing: Boolean
        get() = newValue

    override fun getSource(): RoomMemberImpl {
        return source
    }

    override fun getOldValue(): Boolean {
        return oldValue
    }

    override fun getNewValue(): Boolean {
        return newValue
    }
}
