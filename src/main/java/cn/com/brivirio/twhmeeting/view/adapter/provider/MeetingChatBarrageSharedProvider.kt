/*
 * Draws shared file and image messages in the meeting chat barrage. It shows the sender's nickname
 * followed by a "shared a file" or "sent an image" phrase, and that phrase is highlighted in
 * orange. Any other message type shows the nickname alone.
 */
package cn.com.brivirio.twhmeeting.view.adapter.provider

import androidx.core.content.res.ResourcesCompat
import cn.com.brivirio.rtclib.data.MeetingChatFileMessage
import cn.com.brivirio.rtclib.data.MeetingChatImageMessage
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.meeting.data.enums.MeetingChatBarrageMessageType
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drake.spannable.replaceSpan
import com.drake.spannable.span.HighlightSpan
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage

class MeetingChatBarrageSharedProvider : BaseItemProvider<NERoomChatMessage>() {

    override val itemViewType: Int = MeetingChatBarrageMessageType.MEETING_CHAT_BARRAGE_MESSAGE_TYPE_SHARED.type

    override val layoutId: Int = R.layout.item_meeting_chat_barrage_shared

    override fun convert(helper: BaseViewHolder, item: NERoomChatMessage) {
        if (item is MeetingChatFileMessage || item is MeetingChatImageMessage) {
            // A message that is not a file message is treated as an image message here.
            val isFileMsg = item is MeetingChatFileMessage
            val content = if(isFileMsg) "共享了文件" else "发送了图片"
            // The phrase is used as the pattern; it holds no regex metacharacters, so it matches
            // itself. For example, an image from "A" gives "A 发送了图片" with the last four characters
            // orange.
            helper.setText(R.id.tv_message_content, "${item.fromNick} ${content}".replaceSpan(content.toRegex()){
                HighlightSpan(
                    ResourcesCompat.getColor(context.resources, R.color.color_orange_ff7b00, null)
                ) {}
            })
        } else {
            // Any other message type shows only the sender's nickname.
            helper.setText(R.id.tv_message_content, item.fromNick)
        }
    }
}
