/*
 * Binds meeting members into list rows: name, role, whiteboard and screen-sharing icons, and
 * microphone and camera state. The more button appears only when the local user is host or
 * co-host. Partial refreshes carry Int payloads, and ITEM_NOTIFY_REFRESH turns a row's background
 * transparent.
 */
package cn.com.brivirio.twhmeeting.meeting.adapter

import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import cn.com.brivirio.rtclib.ext.getRoleText
import cn.com.brivirio.rtclib.helper.MemberContext
import cn.com.brivirio.twhmeeting.business.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.yunxin.kit.roomkit.api.NERoomMember

/**
 * 会议成员列表
 */
class MeetingMemberAdapter(layoutResId: Int) :
    BaseQuickAdapter<NERoomMember?, BaseViewHolder>(layoutResId) {

    /**
     * Payload value for a partial refresh that turns the row background transparent; the payload
     * bind acts on no other value.
     */
    val ITEM_NOTIFY_REFRESH = 10

    /**
     * Registers the more, hand-up, audio and video views so taps on them reach the base adapter's
     * child-click listener.
     */
    init {
        addChildClickViewIds(R.id.tv_more, R.id.iv_member_hand_up, R.id.iv_member_audio, R.id.iv_member_video)
    }

    /**
     * A sharing icon is hidden only when the member is known and not sharing, so a null member
     * leaves both icons shown. The role label hides only for non-null blank text. Audio and video
     * icons are selected only when that stream is on.
     */
    override fun convert(holder: BaseViewHolder, item: NERoomMember?) {

        val moreView = holder.getViewOrNull<ImageView>(R.id.tv_more)
        holder.setText(R.id.tv_member_name, item?.name)
        //是否共享白板
        holder.setGone(R.id.iv_member_share_white_board, item?.isSharingWhiteboard == false)
        val roleText = item?.getRoleText()
        holder.setText(R.id.tv_member_role, roleText)
        holder.setGone(R.id.tv_member_role, roleText?.isBlank() == true)
        //是否共享屏幕
        holder.setGone(R.id.iv_member_share_screen, item?.isSharingScreen == false)
        //房主或联席主持人可操作,只显示更多
        moreView
            ?.setVisibility(if (MemberContext.isSelfHostOrCoHost()) View.VISIBLE else View.GONE)
        //麦克风功能
        holder.getView<ImageView>(R.id.iv_member_audio).isSelected = item?.isAudioOn == true
        //摄像头功能
        holder.getView<ImageView>(R.id.iv_member_video).isSelected = item?.isVideoOn == true
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }
    /**
     * Every payload is cast to Int, so a payload of any other type throws; Int values other than
     * ITEM_NOTIFY_REFRESH are ignored.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: NERoomMember?,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        payloads.forEach { payload ->
            when(payload as Int ){
                ITEM_NOTIFY_REFRESH ->{
                    holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
                }
            }
        }
    }
}
