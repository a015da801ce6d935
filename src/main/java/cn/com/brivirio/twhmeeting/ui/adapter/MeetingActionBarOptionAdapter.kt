/*
 * Binds each MeetingActionBarOption in the list to an action-bar cell. Each cell shows a name, an
 * icon, a selected state, an optional count badge and an optional tag view. Both convert overloads
 * rebuild the cell from the item's isSelected flag and its params map. The full bind also reads
 * the device's voice-call volume for the speaker option and wires the tag click to childClick.
 * changeScreenShareState changes the model and then notifies with a payload, so the payload
 * overload refreshes that cell. The three companion helpers are static, so code outside an adapter
 * instance can reuse the same badge and audio-level rules.
 */
package cn.com.brivirio.twhmeeting.ui.adapter

import android.animation.Animator
import android.content.Context
import android.media.AudioManager
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import cn.com.brivirio.twhmeeting.ui.R
import cn.com.brivirio.twhmeeting.ui.model.MeetingActionBarOption
import cn.com.brivirio.twhmeeting.ui.model.MeetingActionBarOptionType
import cn.com.brivirio.twhmeeting.ui.model.MeetingActionBarParams
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager

class MeetingActionBarOptionAdapter(layoutResId: Int) :
    BaseQuickAdapter<MeetingActionBarOption, BaseViewHolder>(layoutResId) {

    /**
     * Called with the clicked tag view and the holder's layout position. While it is null, taps on
     * the tag do nothing.
     */
    var childClick: ((View, Int) -> Unit)? = null

    /**
     * Only the first screen-sharing item is changed, because the loop breaks after it. If no such
     * item exists, the call does nothing.
     */
    fun changeScreenShareState(isStart: Boolean) {
        for (index in 0 until data.size) {
            val optionType = data[index].optionType
            if (optionType == MeetingActionBarOptionType.OPTION_TYPE_SCREEN_SHARING) {
                data[index].isSelected = isStart
                notifyItemChanged(index, data[index])
                break
            }
        }
    }


    /**
     * Full bind, the only place where the speaker's selection and the tag click listener are set.
     */
    override fun convert(holder: BaseViewHolder, item: MeetingActionBarOption) {
        val option = item
        holder.setText(R.id.tv_option_name, option.optionType.optionName)
        val tvMark = holder.getView<TextView>(R.id.tv_action_bar_mark)
        val itemView = holder.getView<ConstraintLayout>(R.id.item_view)
        itemView.isSelected = option.isSelected
        val ivIcon = holder.getView<ImageView>(R.id.iv_option_icon)
        val tagSelectView = holder.getViewOrNull<TextView>(R.id.tag_select)

        ivIcon.isSelected = option.isSelected
        ivIcon.setImageResource(option.optionType.optionIcon)
        when (option.optionType) {
            MeetingActionBarOptionType.OPTION_TYPE_VIDEO_HD -> {}
            MeetingActionBarOptionType.OPTION_TYPE_SPEAKER_HD -> {
                val audioManager =
                    context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)
                val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
                // For example, a current volume of 3 out of 7 gives 42.857, which truncates to 42,
                // so the cell is selected. A volume of 0 gives 0 and leaves it unselected. A max
                // of 0 gives NaN, which toInt turns into 0.
                val percent = currentVolume * 100.0 / maxVolume
                itemView.isSelected = percent.toInt() > 0
                // The derived state is written back to the model, so the tag check below and later
                // payload binds use the volume-based value.
                option.isSelected = itemView.isSelected
            }
            MeetingActionBarOptionType.OPTION_TYPE_AUDIO_HD,
            MeetingActionBarOptionType.OPTION_TYPE_AUDIO -> {
                updateAudioView(ivIcon, option)
            }
            MeetingActionBarOptionType.OPTION_TYPE_MANAGE_MEMBER_HD,
            MeetingActionBarOptionType.OPTION_TYPE_MANAGE_MEMBER -> {
                updateMemberMarkView(tvMark, option)
            }
            MeetingActionBarOptionType.OPTION_TYPE_CHAT -> {
                updateChatMarkView(tvMark, option)
            }
            MeetingActionBarOptionType.OPTION_TYPE_MORE -> {
                updateChatMarkView(tvMark, option)
            }
            else -> {}
        }

        var optionVisible = false
        if (option.isSelected) {
            // The tag appears only if the item is selected and the flag stored in params is a
            // Boolean true. A missing flag or a value of another type hides it.
            optionVisible = option.params[MeetingActionBarParams.ACTION_BAR_PARAMS_KEY_TAG_VISIBLE.paramsKey] as? Boolean ?: false
        }
        tagSelectView?.visibility = if (optionVisible) View.VISIBLE else View.GONE
        tagSelectView?.setOnClickListener {
            // The position is read when the click happens, not when the cell is bound, so it
            // follows later moves of the row.
            childClick?.let { it1 ->
                it1(it, holder.layoutPosition)
            }
        }
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder) {
        // Attaches a data-binding object to the inflated row view.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
        val params = viewHolder.itemView.layoutParams
        // Under a FlexboxLayoutManager, a grow factor of 1 on every cell splits the row's spare
        // width evenly. Under other layout managers, this step is skipped.
        if (params is FlexboxLayoutManager.LayoutParams) {
            params.flexGrow = 1.0f
        }
    }


    override fun startAnim(anim: Animator, index: Int) {
        // Staggers the entrance animations, for example index 3 starts 150 ms late with an
        // overshoot. Indices at or beyond the data size start at once with their existing
        // settings.
        if (index < data.size) {
            anim.interpolator = OvershootInterpolator(2f)
            anim.startDelay = index * 50L
        }
        anim.start()
    }


    /**
     * Partial bind. It does not recompute the speaker's state or set the click listener. It
     * switches the screen-sharing and whiteboard labels on selection, and it badges the share
     * option as well as chat and more.
     */
    override fun convert(holder: BaseViewHolder, item: MeetingActionBarOption, payloads: List<Any>) {
        val option = item
        super.convert(holder, option, payloads)
        holder.setText(R.id.tv_option_name, option.optionType.optionName)
        val itemView = holder.getView<ConstraintLayout>(R.id.item_view)
        itemView.isSelected = option.isSelected

        val ivIcon = holder.getView<ImageView>(R.id.iv_option_icon)
        ivIcon.isSelected = option.isSelected
        ivIcon.setImageResource(option.optionType.optionIcon)
        val tvMark = holder.getView<TextView>(R.id.tv_action_bar_mark)
        when (option.optionType) {
            MeetingActionBarOptionType.OPTION_TYPE_AUDIO_HD,
            MeetingActionBarOptionType.OPTION_TYPE_AUDIO -> {
                updateAudioView(ivIcon, option)
            }
            MeetingActionBarOptionType.OPTION_TYPE_VIRTUAL_BACKGROUND -> {}
            MeetingActionBarOptionType.OPTION_TYPE_SCREEN_SHARING -> {
                holder.setText(R.id.tv_option_name, if (option.isSelected) "结束共享" else "屏幕共享")
            }
            MeetingActionBarOptionType.OPTION_TYPE_WHITEBOARD -> {
                holder.setText(R.id.tv_option_name, if (option.isSelected) "结束白板" else "白板")
            }
            MeetingActionBarOptionType.OPTION_TYPE_MANAGE_MEMBER_HD,
            MeetingActionBarOptionType.OPTION_TYPE_MANAGE_MEMBER -> {
                updateMemberMarkView(tvMark, option)
            }
            MeetingActionBarOptionType.OPTION_TYPE_CHAT,
            MeetingActionBarOptionType.OPTION_TYPE_SHARE,
            MeetingActionBarOptionType.OPTION_TYPE_MORE -> {
                updateChatMarkView(tvMark, option)
            }
            else -> {}
        }
        val tagView = holder.getViewOrNull<TextView>(R.id.tag_select)
        var tagSelectVisible = false
        if (option.isSelected) {
            tagSelectVisible = option.params[MeetingActionBarParams.ACTION_BAR_PARAMS_KEY_TAG_VISIBLE.paramsKey] as? Boolean ?: false
        }

        tagView?.visibility = if (tagSelectVisible) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmStatic
        fun updateAudioView(
            ivAudio: ImageView,
            option: MeetingActionBarOption
        ) {
            // An unselected item keeps the level it already has. For a selected item, a missing or
            // non-Int volume param gives level 0.
            if (option.isSelected) {
                val volume = option.params[MeetingActionBarParams.ACTION_BAR_PARAMS_KEY_VOLUME.paramsKey] as? Int
                ivAudio.setImageLevel(volume ?: 0)
            }
        }

        @JvmStatic
        fun updateMemberMarkView(
            tvMark: TextView,
            option: MeetingActionBarOption
        ) {
            // The param may have any type, and a missing entry counts as 0. Its text form must
            // parse as an integer, because toInt is applied to it below.
            val memberCount =
                option.params[MeetingActionBarParams.ACTION_BAR_PARAMS_KEY_MEMBER_MARK.paramsKey]
                    ?: 0
            // INVISIBLE keeps the badge's space in the layout, so the cell does not shift when the
            // count drops to 0.
            tvMark.visibility = if (memberCount == 0) View.INVISIBLE else View.VISIBLE
            // Counts above 99 are capped in the text, so 120 is shown as "99+".
            tvMark.text = if (memberCount.toString().toInt() > 99) "99+" else memberCount.toString()
        }

        @JvmStatic
        fun updateChatMarkView(
            tvMark: TextView,
            option: MeetingActionBarOption
        ) {
            // The message count follows the same rules as the member badge: missing means 0, 0
            // hides the badge, and any value over 99 is shown as "99+".
            val count =
                option.params[MeetingActionBarParams.ACTION_BAR_PARAMS_KEY_MESSAGE_COUNT.paramsKey]
                    ?: 0

            tvMark.visibility = if (count == 0) View.INVISIBLE else View.VISIBLE
            tvMark.text = if (count.toString().toInt() > 99) "99+" else count.toString()
        }
    }
}
