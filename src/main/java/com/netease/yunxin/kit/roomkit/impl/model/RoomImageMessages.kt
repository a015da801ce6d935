/*
 * Holds one image chat message as an immutable value that implements NERoomChatImageMessage, with
 * the sender, recipients, time and image file details passed in through the constructor.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NERoomChatImageMessage
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessageType

internal data class RoomImageMessages(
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
  override val width: Int,
  override val height: Int
) : NERoomChatImageMessage {
  /**
   * Fixed to IMAGE and declared outside the constructor, so equals, hashCode, copy and toString
   * ignore it.
   */
  override val messageType = NERoomChatMessageType.IMAGE
}
