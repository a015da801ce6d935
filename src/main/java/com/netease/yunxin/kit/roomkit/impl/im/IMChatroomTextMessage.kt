/*
 * Chatroom text message: non-null text plus the shared ID, nick, time and extension fields.
 */
package com.netease.yunxin.kit.roomkit.impl.im

internal class IMChatroomTextMessage(
    override val uuid: String,
    val text: String,
    override val fromNick: String?,
    override val time: Long,
    override val senderExtension: Map<String, Any>?
) : IMChatroomMessage
