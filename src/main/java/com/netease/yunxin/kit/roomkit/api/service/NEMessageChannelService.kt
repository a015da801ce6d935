/*
 * Declares sending of custom messages, with each outcome reported asynchronously through an
 * NECallback<Unit>. One pair of overloads takes a senderUuid alongside the room, and the other
 * pair addresses only the room. In each pair, the second overload adds a nullable
 * NECrossAppAuthorization. Listeners for incoming messages are registered and unregistered through
 * matching add and remove calls.
 */
package com.netease.yunxin.kit.roomkit.api.service

import com.netease.yunxin.kit.roomkit.api.NECallback

interface NEMessageChannelService : NEBaseService {
  fun sendCustomMessage(
    roomUuid: String,
    senderUuid: String,
    channelType: Int,
    data: String,
    callback: NECallback<Unit>
  )

  fun sendCustomMessage(
    roomUuid: String,
    senderUuid: String,
    channelType: Int,
    data: String,
    authorization: NECrossAppAuthorization?,
    callback: NECallback<Unit>
  )

  fun sendCustomMessageToRoom(
    roomUuid: String,
    channelType: Int,
    data: String,
    callback: NECallback<Unit>
  )

  fun sendCustomMessageToRoom(
    roomUuid: String,
    channelType: Int,
    data: String,
    authorization: NECrossAppAuthorization?,
    callback: NECallback<Unit>
  )

  fun addMessageChannelListener(listener: NEMessageChannelListener)

  fun removeMessageChannelListener(listener: NEMessageChannelListener)
}
