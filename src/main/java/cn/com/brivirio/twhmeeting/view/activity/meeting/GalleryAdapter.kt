/*
 * Shows meeting members as grid cells, each with a MemberVideoView, a name and a volume icon, and
 * sizes each cell from the grid count and the screen orientation. When a holder is created it
 * registers as an audio observer for every member in data at that moment, and it unregisters when
 * recycled. Audio callbacks update the wrappers' isActive or volume and call notifyItemChanged
 * with an Int payload. The payload overload of convert then redraws only the affected part of the
 * cell instead of doing a full bind. A double tap hands the item and its position to
 * onItemDoubleClick, and a single tap posts a SingleTapEvent on the default EventBus.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import cn.com.brivirio.rtclib.TwhMeeting
import cn.com.brivirio.rtclib.data.NEMemberWrapper
import cn.com.brivirio.rtclib.helper.MemberObserver
import cn.com.brivirio.rtclib.view.MemberVideoView
import cn.com.brivirio.toolkit.utils.ScreenUtil
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.meeting.data.event.SingleTapEvent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.greenrobot.eventbus.EventBus

class GalleryAdapter : BaseQuickAdapter<NEMemberWrapper, GalleryAdapter.MyViewHolder>(
    R.layout.item_meeting_gallery_member, null
) {
    /**
     * item双击事件
     */
    var onItemDoubleClick: ((item: NEMemberWrapper, itemIndex: Int) -> Unit)? = null

    /**
     * Read once when the adapter is built. A value of 4 selects two cells per row or column, and
     * any other value selects three.
     */
    val girdCount = MemberDataManager.gridCount

    /**
     * Full bind: the video view is refreshed for the member, both volume icons take their selected
     * state from isAudioOn, and the cell is resized for the current orientation.
     */
    override fun convert(holder: MyViewHolder, item: NEMemberWrapper) {
        val ivCenterVolume = holder.getView<ImageView>(R.id.ivCenterVolume)
        holder.container.refreshVideoView(item.member)
        holder.highlight(item)
        holder.ivVolume?.isSelected = item.member.isAudioOn
        holder.setText(R.id.tvSmallNickName, item.member.name)
        ivCenterVolume.isSelected = item.member.isAudioOn
        resetItemSize(holder)
    }

    /**
     * Overridden so the base adapter creates MyViewHolder, an inner class that needs this adapter
     * instance for data and the notify calls.
     */
    override fun createBaseViewHolder(parent: ViewGroup, layoutResId: Int): MyViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        return MyViewHolder(inflate)
    }

    /** A holder the list recycles, or that goes with a replaced adapter, stops hearing the members. */
    override fun onViewRecycled(holder: MyViewHolder) {
        super.onViewRecycled(holder)
        MemberObserver.instance.removeObserver(holder)
    }

    inner class MyViewHolder(itemView: View) :
        BaseViewHolder(itemView), MemberObserver.MemberAudioObserver {
        /**
         * The bottom volume icon is looked up with getViewOrNull, so every use of ivVolume must
         * tolerate null.
         */
        val container: MemberVideoView = getView(R.id.containerVideo)
        val ivVolume: ImageView? = getViewOrNull(R.id.ivBottomVolume)

        init {
            container.setOnDoubleClickListener(object : MemberVideoView.OnDoubleClickListener {
                override fun onDoubleTap(e: MotionEvent) {
                    // The position is -1 while the holder is detached or being removed, so the
                    // bounds check stops data from being read out of range.
                    val itemIndex = absoluteAdapterPosition
                    if (itemIndex < 0 || itemIndex >= data.size) {
                        return
                    }
                    val item = data[itemIndex]
                    onItemDoubleClick?.invoke(item, itemIndex)
                }

                override fun onSingleTapUp(e: MotionEvent) {
                    // 单击时发送单击事件
                    EventBus.getDefault().post(SingleTapEvent())
                }

            })
            // 为当前每个成员注册音频监听
            data.forEach { wrapper ->
                MemberObserver.instance.addObserver(wrapper.member.uuid, this)
            }
        }

        fun highlight(item: NEMemberWrapper) {
            // The highlight is on only when the member's mic is on and the member is the active
            // speaker. A muted active member stays unhighlighted.
            container.highlight = item.member.isAudioOn && item.isActive
            container.invalidate()
        }

        /**
         * The previously active member's position and the newly active member's position are refreshed.
         */
        override fun onActiveChanged(uuid: String?) {
            // The old active position has to be found before the isActive flags are rewritten. For
            // example, if position 2 was active and uuid belongs to position 5, both 2 and 5 are
            // refreshed. If they are the same position, it is refreshed only once.
            val posOld = data.indexOfFirst { it.isActive }
            val posNew = findPositionByUid(uuid)
            data.forEachIndexed { _, wrapper ->
                wrapper.isActive = uuid == wrapper.member.uuid
            }
            if (posOld >= 0 && posOld != posNew) {
                notifyItemChanged(posOld, GalleryAdapter.PAYLOAD_HIGHLIGHT)
            }
            notifyItemChanged(posNew, GalleryAdapter.PAYLOAD_HIGHLIGHT)
        }

        override fun onAudioChanged(uuid: String?) {
            notifyItemChanged(findPositionByUid(uuid), GalleryAdapter.PAYLOAD_AUDIO)
        }

        override fun onVolumeChanged(volume: Int, uuid: String?) {
            data.forEach {
                it.volume = volume
            }
            notifyItemChanged(findPositionByUid(uuid), GalleryAdapter.PAYLOAD_VOLUME)
        }

    }

    /**
     * Each payload is cast to Int, so posting a payload of any other type throws. An Int that
     * matches no constant is ignored.
     */
    override fun convert(holder: MyViewHolder, item: NEMemberWrapper, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        payloads.forEach {
            val payload = it as Int
            val ivVolume = holder.ivVolume
            val member = item.member
            when (payload) {
                PAYLOAD_HIGHLIGHT -> {
                    TwhMeeting.log("麦克风 活跃度变化 isActive = ${item.isActive}")
                    holder.highlight(item)
                }
                PAYLOAD_AUDIO -> {
                    TwhMeeting.log("麦克风 开关变化 ${member.isAudioOn}")
                    ivVolume?.isSelected = member.isAudioOn
                    holder.highlight(item)
                }
                PAYLOAD_VOLUME -> {
                    TwhMeeting.log("麦克风 成员音量变化 ${member.name} volume = ${item.volume}")
                    // Keeps the icon selected while the mic is on, so the volume level is drawn
                    // even if the audio payload has not arrived yet.
                    if (member.isAudioOn && ivVolume != null && !ivVolume.isSelected) {
                        // 麦克风开启时保证音量图标处于选中状态
                        ivVolume.isSelected = true
                    }
                    ivVolume?.setImageLevel(item.volume)
                }
                PAYLOAD_REQUEST_LAYOUT -> holder.container.requestLayout()
                PAYLOAD_RESET_SIZE -> resetItemSize(holder)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun findPositionByUid(uid: String?) = data.indexOfFirst {
        it.member.uuid == uid
    }

    /**
     * 获取高度
     *
     */
    fun getItemHeight(): Int {
        // Example at density 3: with a 1920 px screen height and a 4-cell grid, 22 dp is 66 px,
        // giving (1920 − 66) / 2 = 927 px.
        return if (girdCount == 4) {
            (ScreenUtil.getScreenHeight(context) - ScreenUtil.dp2Px(context, 22f).toInt()) / 2
        } else {
            (ScreenUtil.getScreenHeight(context) - ScreenUtil.dp2Px(context, 9f).toInt()) / 3
        }
    }

    fun resetItemSize(holder: MyViewHolder) {
        val layoutParams = holder.itemView.layoutParams
        // About 16:9. In landscape the width is the height times this value, for example 927 ×
        // 1.77 = 1640 px. In portrait only the width is set and the height is left as the layout
        // gives it.
        val scale = 1.77F
        if (ScreenUtil.isLand(context)) {
            layoutParams.height = getItemHeight()
            layoutParams.width = (getItemHeight() * scale).toInt()
        } else {
            layoutParams.width = if (girdCount == 4) {
                (ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2Px(context, 8f).toInt()) / 2
            } else {
                (ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2Px(context, 9f).toInt()) / 3
            }
        }
        // The aspect ratio is applied only when the cell's root view is itself a MemberVideoView.
        // Otherwise this step is skipped.
        val memberVideoView = holder.itemView as? MemberVideoView
        memberVideoView?.run {
            aspectRatio = if (ScreenUtil.isLand(this@GalleryAdapter.context)) {
                0.56F
            } else {
                scale
            }
            invalidate()
        }
    }

    /**
     * The partial-update kinds that convert with payloads dispatches on. Each value must stay
     * distinct.
     */
    companion object {

        const val PAYLOAD_HIGHLIGHT = 2

        const val PAYLOAD_AUDIO = 3

        const val PAYLOAD_VOLUME = 1

        const val PAYLOAD_REQUEST_LAYOUT = 5

        const val PAYLOAD_RESET_SIZE = 4

    }
}
