/*
 * Sets the stored message's target accounts when invoked, dropping duplicates in first-seen order,
 * so [a, b, a] becomes [a, b].
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage

internal class ChatroomToAccountsSetter(private val message: ChatRoomMessage) :
  Function1<Collection<String>, Unit> {
  override fun invoke(accounts: Collection<String>) {
    message.toAccounts = accounts.toSet().toList()
  }
}
