/*
 * Holds a big and a small room member; toString prints only their names, with null for an empty
 * slot.
 */
package cn.com.brivirio.twhmeeting.data.bean

import com.netease.yunxin.kit.roomkit.api.NERoomMember

data class BigSmallMember(
    var big: NERoomMember? = null,
    var small: NERoomMember? = null
) {
    override fun toString(): String {
        return "BigSmallMember(big=${big?.name}, small=${small?.name})"
    }
}
