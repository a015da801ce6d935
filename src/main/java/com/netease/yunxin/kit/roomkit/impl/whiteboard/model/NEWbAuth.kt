/*
 * Holds the whiteboard signature (curTime as text) and the user's account and token.
 */
package com.netease.yunxin.kit.roomkit.impl.whiteboard.model

/** The room server's signature that lets a member into the whiteboard channel. */
data class NEWbAuth(val checksum: String, val curTime: String, val nonce: String?)

data class WhiteboardUser(val account: String, val token: String)
