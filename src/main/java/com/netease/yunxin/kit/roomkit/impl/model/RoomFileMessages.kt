/*
 * Immutable data class that carries a chat file message's sender, recipients, time and file
 * metadata. It implements NERoomChatFileMessage, so callers see it through that API interface.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NERoomChatFileMessage
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessageType

internal data class RoomFileMessages(
    override val messageUuid: String,
    override val fromUserUuid: String,
    override val fromNick: String,
    override val toUserUuidList: List<String>?,
    override val time: Long,
    override val displayName: String?,
    override val extension: String?,
    override val md5: String?,
    override val url: String,
    override val size: Long,
    override val thumbPath: String?,
    override val path: String?,
  ) : NERoomChatFileMessage {

  /**
   * A fixed getter rather than a constructor field, so every instance reports FILE whatever its
   * other values are.
   */
  override val messageType: NERoomChatMessageType
    get() = NERoomChatMessageType.FILE
}
