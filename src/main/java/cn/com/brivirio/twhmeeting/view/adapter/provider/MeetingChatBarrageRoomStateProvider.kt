/*
 * Draws room state notifications in the meeting chat barrage. For enter and exit events it shows
 * the sender's nickname with an "entered the room" or "left the room" phrase, and for undefined
 * events the nickname alone.
 */
package cn.com.brivirio.twhmeeting.view.adapter.provider

import cn.com.brivirio.rtclib.data.MeetingChatNotificationMessage
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.meeting.data.enums.MeetingChatBarrageMessageType
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.yunxin.kit.roomkit.api.NERoomChatEventType
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage

class MeetingChatBarrageRoomStateProvider : BaseItemProvider<NERoomChatMessage>() {

    override val itemViewType: Int = MeetingChatBarrageMessageType.MEETING_CHAT_BARRAGE_MESSAGE_TYPE_ROOM_STATE.type

    override val layoutId: Int = R.layout.item_meeting_chat_barrage_room_state

    override fun convert(helper: BaseViewHolder, item: NERoomChatMessage) {
        // Other message types set no text, so a reused row keeps its old content.
        if (item is MeetingChatNotificationMessage) {
            val fromNick = item.fromNick
            // Event types not listed here also set no text, so the reused view keeps whatever it
            // showed last.
            when(item.eventType){
                NERoomChatEventType.ENTER->{
                    helper.setText(R.id.tv_message_content, "$fromNick 进入房间")
                }
                NERoomChatEventType.EXIT->{
                    helper.setText(R.id.tv_message_content, "$fromNick 离开房间")
                }
                // An undefined event shows only the nickname, with no phrase after it.
                NERoomChatEventType.UNDEFINED->{
                    helper.setText(R.id.tv_message_content, fromNick)
                }
                else->{}
            }
        }
    }
}
