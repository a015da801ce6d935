/*
 * Binds room-operation chat messages by always showing the message time with millisecond
 * formatting; only when the message is a MeetingChatCustomMessage does it also fill the operation
 * text from its attachStr.
 */
package cn.com.brivirio.twhmeeting.view.adapter.provider

import androidx.core.content.res.ResourcesCompat
import cn.com.brivirio.rtclib.data.MeetingChatCustomMessage
import cn.com.brivirio.toolkit.utils.toFormatWithMillisecond
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.meeting.data.enums.MeetingChatMessageType
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drake.spannable.replaceSpan
import com.drake.spannable.span.HighlightSpan
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage

class MeetingChatRoomOperationProvider : BaseItemProvider<NERoomChatMessage>() {
    override val layoutId: Int = R.layout.item_meeting_chat_room_operation

    /**
     * Chosen by the adapter for messages tagged with the room-operation chat type, so messages of
     * other types are never passed here.
     */
    override val itemViewType: Int = MeetingChatMessageType.MEETING_CHAT_MESSAGE_TYPE_ROOM_OPERATION.type

    override fun convert(helper: BaseViewHolder, item: NERoomChatMessage) {
        helper.setText(R.id.tv_message_date, item.time.toFormatWithMillisecond())
        if (item is MeetingChatCustomMessage) {
            // replaceSpan turns matching parts of attachStr into HighlightSpan segments tinted
            // with the theme colour.
            helper.setText(R.id.tv_chat_message_operation, item.attachStr.replaceSpan{
                // The empty lambda is the span's click handler, so highlighted parts are coloured
                // but do nothing on tap.
                HighlightSpan(ResourcesCompat.getColor(context.resources, R.color.common_theme_color, null)) { }
            })
        }
    }
}
