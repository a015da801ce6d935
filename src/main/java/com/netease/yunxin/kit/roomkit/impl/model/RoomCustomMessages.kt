/*
 * Custom chat message model whose fields all come straight from its constructor.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NERoomChatCustomMessage
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessageType

internal data class RoomCustomMessages(
  override val messageUuid: String,
  override val fromUserUuid: String,
  override val fromNick: String,
  override val toUserUuidList: List<String>?,
  override val attachStr: String,
  override val time: Long,
) : NERoomChatCustomMessage {
  /**
   * Fixed to CUSTOM for every instance; being outside the constructor, equals and copy ignore it.
   */
  override val messageType = NERoomChatMessageType.CUSTOM
}
