/*
 * Renders room notification rows in the chat list, such as a member entering or leaving. convert
 * sets the date, then, for notification messages, picks a sentence by event type and highlights
 * the sender nick inside it in the theme color.
 */
package cn.com.brivirio.twhmeeting.view.adapter.provider

import androidx.core.content.res.ResourcesCompat
import cn.com.brivirio.rtclib.data.MeetingChatNotificationMessage
import cn.com.brivirio.toolkit.utils.toFormatWithMillisecond
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.meeting.data.enums.MeetingChatMessageType
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drake.spannable.span.HighlightSpan
import com.drake.spannable.replaceSpan
import com.netease.yunxin.kit.roomkit.api.NERoomChatEventType
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage

class MeetingChatRoomNotificationProvider : BaseItemProvider<NERoomChatMessage>() {

    override val itemViewType: Int =
        MeetingChatMessageType.MEETING_CHAT_MESSAGE_TYPE_ROOM_NOTIFICATION.type
    override val layoutId: Int = R.layout.item_meeting_chat_room_notification
    override fun convert(helper: BaseViewHolder, item: NERoomChatMessage) {
        helper.setText(R.id.tv_message_date, item.time.toFormatWithMillisecond())
        // A message that is not a notification gets only the date; the notification text is set
        // just for the three event types handled below.
        if (item is MeetingChatNotificationMessage) {
            val nick = item.fromNick
            when (item.eventType) {
                NERoomChatEventType.ENTER -> {
                    helper.setText(
                        R.id.tv_chat_message_notification,
                        "$nick 进入了房间".replaceSpan(Regex(Regex.escape(nick))) {
                            // The span color comes from common_theme_color with no theme passed,
                            // and its click lambda is empty.
                            HighlightSpan(
                                ResourcesCompat.getColor(
                                    context.resources,
                                    R.color.common_theme_color,
                                    null
                                )
                            ) {}
                        })
                }

                // Leaving uses the same highlighting as entering; only the sentence differs.
                NERoomChatEventType.EXIT -> {
                    helper.setText(
                        R.id.tv_chat_message_notification,
                        "$nick 离开了房间".replaceSpan(Regex(Regex.escape(nick))) {
                            HighlightSpan(
                                ResourcesCompat.getColor(
                                    context.resources,
                                    R.color.common_theme_color,
                                    null
                                )
                            ) {}
                        })
                }

                // UNDEFINED still shows a generic notice naming the sender, with the same
                // highlighting.
                NERoomChatEventType.UNDEFINED -> {
                    helper.setText(
                        R.id.tv_chat_message_notification,
                        "$nick 有一条通知".replaceSpan(Regex(Regex.escape(nick))) {
                            HighlightSpan(
                                ResourcesCompat.getColor(
                                    context.resources,
                                    R.color.common_theme_color,
                                    null
                                )
                            ) {}
                        })
                }
            }
        }
    }
}
