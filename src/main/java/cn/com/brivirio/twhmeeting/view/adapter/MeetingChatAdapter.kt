/*
 * Picks a row type for each room chat message, so that one of the eight providers registered at
 * construction draws it. Text, image and file messages are split into outgoing and incoming by
 * comparing the sender's uuid with selfUid. Notification and custom messages each get one
 * room-wide type, whoever sent them. The providers exist before any row is requested, and
 * getItemType is then asked once per position.
 */
package cn.com.brivirio.twhmeeting.view.adapter

import cn.com.brivirio.twhmeeting.meeting.data.enums.MeetingChatMessageType.*
import cn.com.brivirio.twhmeeting.view.adapter.provider.MeetingChatInFileProvider
import cn.com.brivirio.twhmeeting.view.adapter.provider.MeetingChatInImageProvider
import cn.com.brivirio.twhmeeting.view.adapter.provider.MeetingChatInTextProvider
import cn.com.brivirio.twhmeeting.view.adapter.provider.MeetingChatOutFileProvider
import cn.com.brivirio.twhmeeting.view.adapter.provider.MeetingChatOutImageProvider
import cn.com.brivirio.twhmeeting.view.adapter.provider.MeetingChatOutTextProvider
import cn.com.brivirio.twhmeeting.view.adapter.provider.MeetingChatRoomNotificationProvider
import cn.com.brivirio.twhmeeting.view.adapter.provider.MeetingChatRoomOperationProvider

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessageType

/**
 * 聊天室消息Adapter
 */
class MeetingChatAdapter(val selfUid: String) :
    BaseProviderMultiAdapter<NERoomChatMessage>() {

    init {
        addItemProvider(MeetingChatInFileProvider())
        addItemProvider(MeetingChatInImageProvider())
        addItemProvider(MeetingChatInTextProvider())
        addItemProvider(MeetingChatOutFileProvider())
        addItemProvider(MeetingChatOutImageProvider())
        addItemProvider(MeetingChatOutTextProvider())
        addItemProvider(MeetingChatRoomNotificationProvider())
        addItemProvider(MeetingChatRoomOperationProvider())
    }

    /**
     * Reads the item from the data list passed in by the base adapter. Example: a TEXT message
     * whose fromUserUuid equals selfUid yields the OUT_TEXT type, and the same message from any
     * other uuid yields IN_TEXT.
     */
    override fun getItemType(data: List<NERoomChatMessage>, position: Int): Int {
        val item = data[position]
        return when (item.messageType) {
            NERoomChatMessageType.TEXT -> {
                // Direction depends only on string equality between the sender uuid and the
                // selfUid given to the constructor, so any mismatch renders the message as
                // incoming.
                if (item.fromUserUuid == selfUid) {
                    MEETING_CHAT_MESSAGE_TYPE_OUT_TEXT.type
                } else {
                    MEETING_CHAT_MESSAGE_TYPE_IN_TEXT.type
                }
            }
            NERoomChatMessageType.NOTIFACATION -> {
                MEETING_CHAT_MESSAGE_TYPE_ROOM_NOTIFICATION.type
            }
            NERoomChatMessageType.IMAGE -> {
                if (item.fromUserUuid == selfUid) {
                    MEETING_CHAT_MESSAGE_TYPE_OUT_IMAGE.type
                } else {
                    MEETING_CHAT_MESSAGE_TYPE_IN_IMAGE.type
                }
            }
            // Custom messages become room operation rows regardless of who sent them.
            NERoomChatMessageType.CUSTOM -> {
                MEETING_CHAT_MESSAGE_TYPE_ROOM_OPERATION.type
            }
            NERoomChatMessageType.FILE -> {
                if (item.fromUserUuid == selfUid) {
                    MEETING_CHAT_MESSAGE_TYPE_OUT_FILE.type
                } else {
                    MEETING_CHAT_MESSAGE_TYPE_IN_FILE.type
                }
            }
            else -> {
                // Any message type not listed above is given the outgoing text row type.
                MEETING_CHAT_MESSAGE_TYPE_OUT_TEXT.type
            }
        }
    }
}
