/*
 * Fields that each implementing chatroom message must expose; the nick and extension may be null.
 */
package com.netease.yunxin.kit.roomkit.impl.im

interface IMChatroomMessage {
    val uuid: String
    val fromNick: String?
    val time: Long
    val senderExtension: Map<String, Any>?
}
