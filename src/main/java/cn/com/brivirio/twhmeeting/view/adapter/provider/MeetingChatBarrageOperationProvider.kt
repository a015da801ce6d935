/*
 * Draws custom operation messages in the meeting chat barrage for the apply operation view type.
 * It shows the message's attached text with marked parts highlighted in yellow.
 */
package cn.com.brivirio.twhmeeting.view.adapter.provider

import androidx.core.content.res.ResourcesCompat
import cn.com.brivirio.rtclib.data.MeetingChatCustomMessage
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.meeting.data.enums.MeetingChatBarrageMessageType
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drake.spannable.replaceSpan
import com.drake.spannable.span.HighlightSpan
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage

class MeetingChatBarrageOperationProvider : BaseItemProvider<NERoomChatMessage>() {

    override val itemViewType: Int = MeetingChatBarrageMessageType.MEETING_CHAT_BARRAGE_MESSAGE_TYPE_OPERATION_APPLY.type

    override val layoutId: Int = R.layout.item_meeting_chat_barrage_operation

    override fun convert(helper: BaseViewHolder, item: NERoomChatMessage) {
        // Nothing is set for other message types, so a reused row keeps the text it showed before.
        if (item is MeetingChatCustomMessage) {

            // The pattern matches each literal "{}" pair in attachStr. Each match gets a yellow
            // HighlightSpan with an empty click action; for example, "x {} y" styles only the two
            // braces.
            helper.setText(R.id.tv_message_content, item.attachStr.replaceSpan("\\{\\}".toRegex()) {
                HighlightSpan(
                    ResourcesCompat.getColor(context.resources, R.color.color_yellow_fbcf8e, null)
                ) {}
            })
        }
    }
}
