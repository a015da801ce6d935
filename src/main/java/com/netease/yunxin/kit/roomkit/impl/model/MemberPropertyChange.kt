/*
 * Describes one member's property change, carrying the full old and new property maps plus a
 * change detail.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.impl.utils.MapChangeDetail

class MemberPropertyChange(
    override val source: RoomMemberImpl,
    override val oldValue: Map<String, NERoomPropertyHolder>,
    override val newValue: Map<String, NERoomPropertyHolder>,
    val detail: MapChangeDetail<String, NERoomPropertyHolder>
) :
    MemberPropertyChangeEvent() {

    /**
     * Overrides the parent's format to print only the detail rather than both whole maps.
     */
    override fun toString(): String {
        return "MemberPropertyChange(${source.userUuid}, ${source.name}, $detail)"
    }
}
