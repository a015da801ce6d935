/*
 * Chatroom message carrying a raw attachment string plus the shared ID, nick, time and extension
 * fields.
 */
package com.netease.yunxin.kit.roomkit.impl.im

internal class IMChatroomCustomMessage(
    override val uuid: String,
    val attachStr: String,
    override val fromNick: String?,
    override val time: Long,
    override val senderExtension: Map<String, Any>?
) : IMChatroomMessage
