/*
 * Immutable room chat notification carrying sender, optional recipients, time, event type, and an
 * optional operator and member list, exposed through NERoomChatNotificationMessage.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NERoomChatEventType
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessageType
import com.netease.yunxin.kit.roomkit.api.NERoomChatNotificationMessage
import com.netease.yunxin.kit.roomkit.api.NERoomMember

data class RoomNotificationMessages(
  override val messageUuid: String,
  override val fromUserUuid: String,
  override val fromNick: String,
  override val toUserUuidList: List<String>?,
  override val time: Long,
  /**
   * 事件：通知类型
   */
  override val eventType: NERoomChatEventType,
  override val operateBy: NERoomMember?,
  override val members: List<NERoomMember>?
) : NERoomChatNotificationMessage {
  /**
   * Declared in the body, so it is always NOTIFACATION and is left out of equals, hashCode, copy
   * and toString.
   */
  override val messageType = NERoomChatMessageType.NOTIFACATION
}
