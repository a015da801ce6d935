/*
 * Chatroom info: chatroomId is read from the JSON key chatRoomId, alongside roomCreatorId.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

data class ChatroomProperty(@SerializedName("chatRoomId") val chatroomId: String, val roomCreatorId: String)
