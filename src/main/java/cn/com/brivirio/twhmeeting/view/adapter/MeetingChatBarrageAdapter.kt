/*
 * Chooses a barrage row type for each room chat message from its message type alone. Unlike the
 * chat list, it takes no self uid, so the sender never changes the row. Four providers are
 * registered at construction, and getItemType routes notifications, text, custom messages and
 * shared content to their types.
 */
package cn.com.brivirio.twhmeeting.view.adapter

import cn.com.brivirio.twhmeeting.meeting.data.enums.MeetingChatBarrageMessageType.*
import cn.com.brivirio.twhmeeting.view.adapter.provider.MeetingChatBarrageOperationProvider
import cn.com.brivirio.twhmeeting.view.adapter.provider.MeetingChatBarrageRoomStateProvider
import cn.com.brivirio.twhmeeting.view.adapter.provider.MeetingChatBarrageSharedProvider
import cn.com.brivirio.twhmeeting.view.adapter.provider.MeetingChatBarrageTextProvider

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessageType

/**
 * 会议弹幕消息 Adapter
 */
class MeetingChatBarrageAdapter : BaseProviderMultiAdapter<NERoomChatMessage>() {
    init {
        addItemProvider(MeetingChatBarrageRoomStateProvider())
        addItemProvider(MeetingChatBarrageTextProvider())
        addItemProvider(MeetingChatBarrageOperationProvider())
        addItemProvider(MeetingChatBarrageSharedProvider())
    }

    override fun getItemType(data: List<NERoomChatMessage>, position: Int): Int {
        val messageType = data[position].messageType
        return when (messageType) {
            //系统通告
            NERoomChatMessageType.NOTIFACATION -> {
                MEETING_CHAT_BARRAGE_MESSAGE_TYPE_ROOM_STATE.type
            }
            //文本消息
            NERoomChatMessageType.TEXT -> {
                MEETING_CHAT_BARRAGE_MESSAGE_TYPE_TEXT.type
            }
            //自定义 消息
            NERoomChatMessageType.CUSTOM -> {
                // Every custom message is shown as an operation request row, whatever its payload.
                MEETING_CHAT_BARRAGE_MESSAGE_TYPE_OPERATION_APPLY.type
            }
            //图片、文件共享
            NERoomChatMessageType.IMAGE,
            NERoomChatMessageType.FILE -> {
                // Image and file messages collapse into the single shared type, so both render
                // through the same row layout.
                MEETING_CHAT_BARRAGE_MESSAGE_TYPE_SHARED.type
            }
            else -> {
                // Unlisted message types fall back to the plain text barrage row.
                MEETING_CHAT_BARRAGE_MESSAGE_TYPE_TEXT.type
            }
        }
    }
}
