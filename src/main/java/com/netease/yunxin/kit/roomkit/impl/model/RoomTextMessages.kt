/*
 * Immutable chat text message implementing the public text message interface, with sender,
 * optional recipient list, text and time.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NERoomChatMessageType
import com.netease.yunxin.kit.roomkit.api.NERoomChatTextMessage

internal data class RoomTextMessages(
    override val messageUuid: String,
    override val fromUserUuid: String,
    override val fromNick: String,
    override val toUserUuidList: List<String>?,
    override val text: String,
    override val time: Long
) : NERoomChatTextMessage {
    /**
     * Constant TEXT for every instance, so callers need not store the type.
     */
    override val messageType: NERoomChatMessageType
        get() = NERoomChatMessageType.TEXT
}
