/*
 * Matches messages whose session id equals the given chatroom id; the key argument is ignored.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.msg.model.IMMessage

class LeaveChatroomFilter(private val chatroomId: String) : (String, IMMessage) -> Boolean {
    override fun invoke(key: String, msg: IMMessage): Boolean {
        return msg.sessionId == chatroomId
    }
}
