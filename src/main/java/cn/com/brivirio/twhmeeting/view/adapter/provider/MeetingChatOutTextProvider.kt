/*
 * Binds outgoing text chat messages into a list row: the date and sender nick are set for every
 * message, while the round avatar and message text are set only when the item is a text message.
 */
package cn.com.brivirio.twhmeeting.view.adapter.provider

import android.widget.ImageView
import cn.com.brivirio.rtclib.data.MeetingChatTextMessage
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

class MeetingChatOutTextProvider : BaseItemProvider<NERoomChatMessage>() {

    override val itemViewType: Int = MeetingChatMessageType.MEETING_CHAT_MESSAGE_TYPE_OUT_TEXT.type
    override val layoutId: Int = R.layout.item_meeting_chat_out_message_text
    override fun convert(helper: BaseViewHolder, item: NERoomChatMessage) {
        helper.setText(R.id.tv_message_date, item.time.toFormatWithMillisecond())
        helper.setText(R.id.tv_user_name, item.fromNick)
        // The smart cast after this check is what gives access to avatar and text.
        if (item is MeetingChatTextMessage) {
            val ivUserAvatar = helper.getView<ImageView>(R.id.iv_user_avatar)
            // The avatar is center-cropped and then circle-cropped, as in the other outgoing rows.
            Glide.with(context)
                .load(item.avatar)
                .transform(MultiTransformation(CenterCrop(), CircleCrop()))
                .into(ivUserAvatar)
            helper.setText(R.id.tv_chat_message_text, item.text)
        }
    }
}
