/*
 * Wraps one list payload and works out from its runtime type whether the row is a header and which
 * layout type MemberJoinStateAdapter should use.
 */
package cn.com.brivirio.twhmeeting.view.fragment.adapter

import cn.com.brivirio.twhmeeting.base.data.bean.User

import com.chad.library.adapter.base.entity.SectionEntity
import com.netease.yunxin.kit.roomkit.api.NERoomMember

class MemberSection<T> : SectionEntity {
    companion object {
        const val MEMBER_STATE_HEADER = -99
        const val MEMBER_STATE_JOINED = 2
        const val MEMBER_STATE_UNJOIN = 1
        const val MEMBER_STATE_DEFAULT = -100
    }

    @JvmField
    var user: T? = null

    constructor(user: T?) {
        this.user = user
    }


    override val isHeader: Boolean
        get() = user is String

    /**
     * Checked in order: a String gives -99, a User gives 1 and an NERoomMember gives 2. Null or
     * any other type gives -100.
     */
    override val itemType: Int
        get() = when (user) {
            is String -> {
                MEMBER_STATE_HEADER
            }
            is User -> {
                MEMBER_STATE_UNJOIN
            }
            is NERoomMember -> {
                MEMBER_STATE_JOINED
            }
            else -> {
                MEMBER_STATE_DEFAULT
            }
        }

}
