/*
 * DiffUtil callback for the member gallery that compares NEMemberWrapper entries by their member
 * uuid.
 */
package cn.com.brivirio.twhmeeting.view.adapter.diff

import androidx.recyclerview.widget.DiffUtil
import cn.com.brivirio.rtclib.data.NEMemberWrapper

class MemberGalleryDiffCallback : DiffUtil.ItemCallback<Any?>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldMember = oldItem as NEMemberWrapper
        val newMember = newItem as NEMemberWrapper
        return oldMember.member.uuid == newMember.member.uuid
    }

    /**
     * This uses the same uuid test as identity, so a member whose uuid matches is reported as
     * unchanged whatever else differs.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldMember = oldItem as NEMemberWrapper
        val newMember = newItem as NEMemberWrapper
        return oldMember.member.uuid == newMember.member.uuid
    }
}
