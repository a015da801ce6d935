/*
 * Binds the meeting's bottom action-bar options into a flex-box list. Each option's name, icon,
 * selection state, badge count and tag arrow come from its type and its params map. A full bind
 * and a payload bind apply the same display rules, and the companion helpers draw the microphone
 * level and badge counts for both. Owners toggle screen sharing through changeScreenShareState and
 * receive tag-arrow taps through childClick.
 */
package cn.com.brivirio.twhmeeting.meeting.adapter

import android.animation.Animator
import android.media.AudioManager
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import cn.com.brivirio.rtclib.helper.RoomContext
import cn.com.brivirio.toolkit.utils.VolumeControlUtils
import cn.com.brivirio.twhmeeting.ui.R
import cn.com.brivirio.twhmeeting.ui.model.MeetingActionBarOption
import cn.com.brivirio.twhmeeting.ui.model.MeetingActionBarOptionType
import cn.com.brivirio.twhmeeting.ui.model.MeetingActionBarParams

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.hjq.shape.view.ShapeImageView

/**
 * 底部菜单适配器
 */
class MeetingActionBarOptionAdapter(layoutResId: Int) : BaseQuickAdapter<MeetingActionBarOption, BaseViewHolder>(layoutResId) {
    /**
     * Set by the owner to receive tag-arrow taps with the arrow view and the item's position at
     * tap time; while null, taps do nothing.
     */
    var childClick: ((View, Int) -> Unit)? = null

    /**
     * 共享屏幕发生变化
     */
    fun changeScreenShareState(isSelected: Boolean) {
        // Updates only the first screen-sharing option and then stops; with no such option nothing
        // changes. Passing the option as payload sends the refresh to the payload convert overload
        // instead of a full rebind.
        data.forEachIndexed { index, option ->
            if (option.optionType == MeetingActionBarOptionType.OPTION_TYPE_SCREEN_SHARING) {
                option.isSelected = isSelected
                notifyItemChanged(index, option)
                return@changeScreenShareState
            }
        }
    }

    /**
     * Full bind: sets defaults first (name, hidden badge, selection, arrow-up tag, type icon),
     * then lets the type-specific branch override them, and last decides the tag's visibility from
     * the possibly updated selection.
     */
    override fun convert(holder: BaseViewHolder, item: MeetingActionBarOption) {
        holder.setText(R.id.tv_option_name, item.optionType.optionName)
        val markView = holder.getView<TextView>(R.id.tv_action_bar_mark)
        // Hidden by default so a recycled view never keeps another option's badge; only the member
        // and chat branches show it again.
        markView.visibility = View.GONE
        val itemView = holder.getView<View>(R.id.item_view)
        itemView.isSelected = item.isSelected
        val ivOptionIcon = holder.getView<ImageView>(R.id.iv_option_icon)
        val tagSelect = holder.getViewOrNull<ShapeImageView>(R.id.tag_select)
        tagSelect?.setImageResource(R.drawable.icon_meeting_select_arrow_up)
        ivOptionIcon.isSelected = item.isSelected
        // 更新默认值
        ivOptionIcon.setImageResource(item.optionType.optionIcon)
        // 更改麦克风values
        when (item.optionType) {
            MeetingActionBarOptionType.OPTION_TYPE_AUDIO, MeetingActionBarOptionType.OPTION_TYPE_AUDIO_CONTROL -> {
                updateAudioView(ivOptionIcon, item)
            }

            // 更改扬声器values
            MeetingActionBarOptionType.OPTION_TYPE_EARPIECE -> {
                // The earpiece option ignores its stored selection: it is selected when the
                // voice-call stream volume, the pair's first value, is above zero. The result is
                // written back into the item, so the tag check below agrees with it.
                VolumeControlUtils.getCurrentVolumeInfo(context, AudioManager.STREAM_VOICE_CALL).first.apply {
                    itemView.isSelected = this > 0
                    item.isSelected = itemView.isSelected
                }
            }

            MeetingActionBarOptionType.OPTION_TYPE_PARTICIPANTS_MANAGE, MeetingActionBarOptionType.OPTION_TYPE_MEMBER,
            MeetingActionBarOptionType.OPTION_TYPE_MANAGE_MEMBER -> {
                updateMemberMarkView(markView, item)
            }

            MeetingActionBarOptionType.OPTION_TYPE_CHAT, MeetingActionBarOptionType.OPTION_TYPE_MANAGE_CHAT -> {
                updateChatMarkView(markView, item)
            }

            MeetingActionBarOptionType.OPTION_TYPE_SCREEN_SHARING -> {
                markView.visibility = View.GONE
                holder.setText(
                    R.id.tv_option_name,
                    if (item.isSelected) {
                        "结束共享屏幕"
                    } else {
                        "共享屏幕"
                    }
                )
            }

            // The whiteboard label follows the local member's sharing flag in RoomContext, not the
            // item's own selection.
            MeetingActionBarOptionType.OPTION_TYPE_WHITEBOARD -> {
                holder.setText(
                    R.id.tv_option_name,
                    if (RoomContext.localMember?.isSharingWhiteboard == true) {
                        "结束共享白板"
                    } else {
                        "共享白板"
                    }
                )
            }

            MeetingActionBarOptionType.OPTION_TYPE_SWITCH_CAMERA -> {
                tagSelect?.setImageResource(R.drawable.icon_meeting_small_switch_camera)
            }

            else -> {
                // nothing
            }
        }
        // 更新tag的显示或隐藏
        val tagVisible = if (item.isSelected) {
            // The tag shows only for a selected option whose params hold true under the
            // tag-visible key; a missing or non-Boolean value hides it.
            item.params[MeetingActionBarParams.ACTION_BAR_PARAMS_KEY_TAG_VISIBLE.paramsKey] as? Boolean ?: false
        } else {
            false
        }
        tagSelect?.visibility = if (tagVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Reattached on every full bind, and holder.layoutPosition is read at tap time, so the
        // position reported stays current after items move.
        tagSelect?.setOnClickListener {
            childClick?.invoke(it, holder.layoutPosition)
        }
    }

    /**
     * Binds data binding to each new item view; inside a flex-box layout, flexGrow 1 on every item
     * shares spare row width equally.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
        val params = viewHolder.itemView.layoutParams
        if(params is FlexboxLayoutManager.LayoutParams){
            params.flexGrow = 1.0f
        }
    }
    /**
     * Staggers entry animations within the data range: for example, item 3 waits 150 ms and
     * overshoots. Other indexes start at once with the animator's own settings.
     */
    override fun startAnim(anim: Animator, index: Int) {
        if(index < data.size){
            anim.interpolator = OvershootInterpolator(2f)
            anim.startDelay = 50L * index
        }
        anim.start()
    }

    companion object {

        /**
         * 更新麦克风
         */
        fun updateAudioView(view: ImageView, item: MeetingActionBarOption) {
            // Only a selected microphone option shows a level: the volume param sets the icon
            // drawable's level, with 0 when the param is missing or not an Int. An unselected
            // option keeps whatever level it had.
            if (item.isSelected) {
                val level =
                    item.params[MeetingActionBarParams.ACTION_BAR_PARAMS_KEY_VOLUME.paramsKey] as? Int
                if (level != null) {
                    view.setImageLevel(level)
                } else {
                    view.setImageLevel(0)
                }
            }
        }

        /**
         * A missing count counts as 0, which makes the badge invisible but keeps its space. Above
         * 99 the badge shows 99+, so 120 shows 99+ and 7 shows 7. The value must print as an
         * integer, otherwise toInt throws.
         */
        fun updateChatMarkView(view: TextView, item: MeetingActionBarOption) {
            var count = item.params[MeetingActionBarParams.ACTION_BAR_PARAMS_KEY_MESSAGE_COUNT.paramsKey]
            if (count == null) {
                count = 0
            }
            view.visibility = if (count == 0) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
            view.text = if (count.toString().toInt() > 99) "99+" else count.toString()
        }

        /**
         * 与会人员mark
         */
        fun updateMemberMarkView(view: TextView, item: MeetingActionBarOption) {
            // Same badge rules as the chat mark, applied to the member-mark count.
            var count = item.params[MeetingActionBarParams.ACTION_BAR_PARAMS_KEY_MEMBER_MARK.paramsKey]
            if (count == null) {
                count = 0
            }
            view.visibility = if (count == 0) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
            view.text = if (count.toString().toInt() > 99) "99+" else count.toString()
        }
    }
    /**
     * Payload bind: repeats the full bind's name, icon, selection and tag rules. It skips the
     * earpiece volume check and does not attach a tag listener, so the listener from the last full
     * bind stays in place.
     */
    override fun convert(holder: BaseViewHolder, item: MeetingActionBarOption, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        holder.setText(R.id.tv_option_name, item.optionType.optionName)
        holder.getView<View>(R.id.item_view).isSelected = item.isSelected
        val ivOptionIcon = holder.getView<ImageView>(R.id.iv_option_icon)
        // 更改默认values
        ivOptionIcon.isSelected = item.isSelected
        ivOptionIcon.setImageResource(item.optionType.optionIcon)
        val markView = holder.getView<TextView>(R.id.tv_action_bar_mark)
        val tagSelect = holder.getViewOrNull<ShapeImageView>(R.id.tag_select)
        tagSelect?.setImageResource(R.drawable.icon_meeting_select_arrow_up)// 下拉箭头的values
        val tagVisible = if (item.isSelected) {
            item.params[MeetingActionBarParams.ACTION_BAR_PARAMS_KEY_TAG_VISIBLE.paramsKey] as? Boolean ?: false
        } else {
            false
        }
        tagSelect?.visibility = if (tagVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        when (item.optionType) {
            MeetingActionBarOptionType.OPTION_TYPE_AUDIO,
            MeetingActionBarOptionType.OPTION_TYPE_AUDIO_CONTROL
            -> {
                updateAudioView(ivOptionIcon, item)
            }

            MeetingActionBarOptionType.OPTION_TYPE_PARTICIPANTS_MANAGE,
            MeetingActionBarOptionType.OPTION_TYPE_MEMBER,
            MeetingActionBarOptionType.OPTION_TYPE_MANAGE_MEMBER
            -> {
                updateMemberMarkView(markView, item)
            }

            MeetingActionBarOptionType.OPTION_TYPE_CHAT,
            MeetingActionBarOptionType.OPTION_TYPE_MANAGE_CHAT
            -> {
                updateChatMarkView(markView, item)
            }

            MeetingActionBarOptionType.OPTION_TYPE_SCREEN_SHARING -> {
                markView.visibility = View.GONE
                holder.setText(
                    R.id.tv_option_name,
                    if (item.isSelected) {
                        "结束共享屏幕"
                    } else {
                        "共享屏幕"
                    }
                )
            }

            MeetingActionBarOptionType.OPTION_TYPE_WHITEBOARD -> {
                holder.setText(
                    R.id.tv_option_name,
                    if (RoomContext.localMember?.isSharingWhiteboard == true) {
                        "结束共享白板"
                    } else {
                        "共享白板"
                    }
                )
            }

            // Runs after the tag setup above, so the camera image replaces the default arrow.
            MeetingActionBarOptionType.OPTION_TYPE_SWITCH_CAMERA -> {
                tagSelect?.setImageResource(R.drawable.icon_meeting_small_switch_camera)
            }

            else -> {
                // nothing
            }
        }
    }
}
