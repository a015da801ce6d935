/*
 * Lists member applications, showing each applicant's member value and the description of its
 * apply type. Reject and agree are registered as child click views.
 */
package cn.com.brivirio.twhmeeting.view.adapter

import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.meeting.control.MemberApply

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MemberApplyAdapter :
    BaseQuickAdapter<MemberApply?, BaseViewHolder>(R.layout.item_meeting_member_apply) {

    init {
        // Only these two views deliver clicks to the adapter's child click listener.
        addChildClickViewIds(R.id.tv_reject,R.id.tv_agree)
    }

    override fun convert(holder: BaseViewHolder, item: MemberApply?) {
        val memberApply = item as MemberApply?
        holder.setText(R.id.tv_member_name, memberApply?.member)
        // A null item or apply type sets null text on the role view.
        holder.setText(R.id.tv_member_role, memberApply?.applyType?.description)
    }
}
