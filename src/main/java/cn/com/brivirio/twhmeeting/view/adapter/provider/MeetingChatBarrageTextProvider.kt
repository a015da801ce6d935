/*
 * Draws plain text chat messages in the meeting chat barrage as "nickname: text", with the message
 * text styled white.
 */
package cn.com.brivirio.twhmeeting.view.adapter.provider

import androidx.core.content.res.ResourcesCompat
import cn.com.brivirio.rtclib.data.MeetingChatTextMessage
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.meeting.data.enums.MeetingChatBarrageMessageType
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drake.spannable.replaceSpan
import com.drake.spannable.span.HighlightSpan
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage

class MeetingChatBarrageTextProvider : BaseItemProvider<NERoomChatMessage>() {

    override val itemViewType: Int = MeetingChatBarrageMessageType.MEETING_CHAT_BARRAGE_MESSAGE_TYPE_TEXT.type

    override val layoutId: Int = R.layout.item_meeting_chat_barrage_text

    override fun convert(helper: BaseViewHolder, item: NERoomChatMessage) {
        // Other message types set nothing, so a reused row keeps its old text.
        if (item is MeetingChatTextMessage) {
            val fromNick = item.fromNick
            val msgText = item.text
            // The message text is matched literally, not as a pattern
            helper.setText(R.id.tv_message_content, "${fromNick}: ${msgText}".replaceSpan(Regex.escape(msgText).toRegex()) {
                HighlightSpan(
                    ResourcesCompat.getColor(context.resources, R.color.white, null)
                ) {}
            })
        }
    }
}
