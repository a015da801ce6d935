/*
 * Binds incoming text chat messages into list rows, with no click handling. Every message gets its
 * date, formatted with milliseconds, and the sender nickname. Only text messages also get a
 * circular avatar and their body text.
 */
package cn.com.brivirio.twhmeeting.view.adapter.provider

import android.widget.ImageView
import cn.com.brivirio.rtclib.data.MeetingChatTextMessage
import cn.com.brivirio.toolkit.glide.GlideRequests
import cn.com.brivirio.toolkit.utils.toFormatWithMillisecond
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.meeting.data.enums.MeetingChatMessageType
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage

/**
 * @desc    : 会议聊天室 文本消息
 */
class MeetingChatInTextProvider : BaseItemProvider<NERoomChatMessage>() {

    /**
     * Ties this provider to incoming text messages in the multi-type adapter.
     */
    override val itemViewType: Int = MeetingChatMessageType.MEETING_CHAT_MESSAGE_TYPE_IN_TEXT.type

    override val layoutId: Int = R.layout.item_meeting_chat_in_message_text

    override fun convert(helper: BaseViewHolder, item: NERoomChatMessage) {
        helper.setText(
            R.id.tv_message_date,
            item.time.toFormatWithMillisecond()
        )
        helper.setText(R.id.tv_user_name, item.fromNick)
        // Only MeetingChatTextMessage carries the avatar and body bound here; other messages show
        // just the date and name.
        if (item is MeetingChatTextMessage) {
            val ivUserAvatar = helper.getView<ImageView>(R.id.iv_user_avatar)
            (Glide.with(context) as GlideRequests).load(item.avatar)
                .transform(
                    MultiTransformation(
                        CenterCrop(),
                        CircleCrop()
                    )
                ).into(ivUserAvatar)
            helper.setText(R.id.tv_chat_message_text, item.text)
        }
    }
}
