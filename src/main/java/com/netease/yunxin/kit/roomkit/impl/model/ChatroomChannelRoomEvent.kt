/*
 * Chatroom message with an integer type and a RoomEvent read from the JSON field named data.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal data class ChatroomChannelRoomEvent(val type: Int, @SerializedName("data") val roomEvent: RoomEvent)
