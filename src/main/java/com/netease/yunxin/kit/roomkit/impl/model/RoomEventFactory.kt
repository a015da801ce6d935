/*
 * Builds a Gson that routes RoomEvent through RoomEventDeserializer and offers two parse entry
 * points: a raw event and a chatroom attachment.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.Gson
import com.netease.yunxin.kit.roomkit.impl.repository.GsonBuilder

object RoomEventFactory {
  private val gson: Gson by lazy {
    GsonBuilder.gson.newBuilder()
        .registerTypeAdapter(RoomEvent::class.java, RoomEventDeserializer)
        .create()
  }

  /**
   * An unknown cmd or type comes back as null, because the deserializer logs and swallows its own
   * failures.
   */
  fun parseEvent(data: String): RoomEvent? {
    return gson.fromJson(data, RoomEvent::class.java)
  }

  /**
   * Any exception becomes null; the attachment is a wrapper whose roomEvent field is returned.
   */
  fun parseEventFromChatroomChannel(attachment: String): RoomEvent? {
    return try {
      gson.fromJson(attachment, ChatroomChannelRoomEvent::class.java)?.roomEvent
    } catch (ignore: Exception) {
      null
    }
  }
}
