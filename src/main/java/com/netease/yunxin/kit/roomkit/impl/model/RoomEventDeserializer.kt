/*
 * Turns a room event JSON object into the matching RoomEvent subclass for Gson. deserialize reads
 * the integer "cmd" and string "type" fields, getRoomEventClass maps them to a concrete class, and
 * the Gson context then fills that class from the same JSON. The class is chosen by an ordered
 * chain: the fixed registry, the custom message range, the seat action codes, then the "R"/"RM"
 * type fallbacks. Any failure is logged and returned as null rather than thrown.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import java.lang.reflect.Type

object RoomEventDeserializer : JsonDeserializer<RoomEvent> {
  private const val TYPE_ROOM_PROPERTY_UPDATE = 10
  private const val TYPE_ROOM_PROPERTY_DELETE = 11
  private const val TYPE_MEMBER_PROPERTY_UPDATE = 20
  private const val TYPE_MEMBER_PROPERTY_DELETE = 21
  private const val TYPE_MEMBER_JOIN_ROOM = 30
  private const val TYPE_MEMBER_LEAVE_ROOM = 33
  private const val TYPE_MEMBER_JOIN_RTC_CHANNEL = 32
  private const val TYPE_MEMBER_LEAVE_RTC_CHANNEL = 31
  private const val TYPE_MEMBER_JOIN_CHATROOM = 34
  private const val TYPE_MEMBER_LEAVE_CHATROOM = 35
  private const val TYPE_MEMBER_STREAM_STATE_UPDATE = 40
  private const val TYPE_MEMBER_STREAM_STATE_DELETE = 41
  private const val TYPE_MEMBER_STREAM_STATE_RESET = 42
  private const val TYPE_MEMBER_ROLE_CHANGE = 70
  private const val TYPE_MEMBER_NAME_CHANGE = 71
  private const val TYPE_ROOM_CLOSED = 51
  const val TYPE_CUSTOM_PASS_THROUGH_MESSAGE = 99
  const val TYPE_CUSTOM_PASS_THROUGH_MESSAGE_v2 = 98

  private const val TYPE_ROOM_LIVE_MESSAGE = 111

  // 请求上麦
  const val TYPE_SEAT_SUBMIT_REQUEST = 115

  // 同意上麦请求
  const val TYPE_SEAT_APPROVE_REQUEST = 110

  // 取消上麦请求
  const val TYPE_SEAT_CANCEL_REQUEST = 116

  // 拒绝上麦请求
  const val TYPE_SEAT_REJECT_REQUEST = 113

  // 下麦
  const val TYPE_SEAT_KICK = 114
  const val TYPE_SEAT_SEND_INVITATION = 122

  // 取消邀请
  const val TYPE_SEAT_CANCEL_INVITATION = 112

  // 离开麦位
  const val TYPE_SEAT_LEAVE = 119

  // 接受邀请
  const val TYPE_SEAT_ACCEPT_INVITATION = 118

  // 拒绝邀请
  const val TYPE_SEAT_REJECT_INVITATION = 117

  // 麦位更新
  private const val TYPE_SEAT_ITEM_CHANGE = 120

  // 麦位管理员有变化
  private const val TYPE_SEAT_MANAGER_CHANGE = 121

  /**
   * Exact cmd-to-class table, consulted first; both pass-through codes 98 and 99 map to
   * CustomMessageEvent.
   */
  private val registry =
      mapOf<Int, Class<out RoomEvent>>(
          TYPE_ROOM_PROPERTY_UPDATE to RoomPropertyUpdateEvent::class.java,
          TYPE_ROOM_PROPERTY_DELETE to RoomPropertyDeleteEvent::class.java,
          TYPE_MEMBER_PROPERTY_UPDATE to MemberPropertyUpdateEvent::class.java,
          TYPE_MEMBER_PROPERTY_DELETE to MemberPropertyDeleteEvent::class.java,
          TYPE_MEMBER_JOIN_ROOM to MemberJoinRoomEvent::class.java,
          TYPE_MEMBER_JOIN_RTC_CHANNEL to MemberJoinRtcChannelEvent::class.java,
          TYPE_MEMBER_JOIN_CHATROOM to MemberJoinChatroomEvent::class.java,
          TYPE_MEMBER_LEAVE_ROOM to MemberLeaveRoomEvent::class.java,
          TYPE_MEMBER_LEAVE_RTC_CHANNEL to MemberLeaveRtcChannelEvent::class.java,
          TYPE_MEMBER_LEAVE_CHATROOM to MemberLeaveChatroomEvent::class.java,
          TYPE_MEMBER_STREAM_STATE_UPDATE to MemberStreamUpdateEvent::class.java,
          TYPE_MEMBER_STREAM_STATE_DELETE to MemberStreamDeleteEvent::class.java,
          TYPE_MEMBER_STREAM_STATE_RESET to MemberStreamResetEvent::class.java,
          TYPE_ROOM_CLOSED to RoomClosedEvent::class.java,
          TYPE_MEMBER_ROLE_CHANGE to MemberRoleChangeEvent::class.java,
          TYPE_MEMBER_NAME_CHANGE to MemberNameChangeEvent::class.java,
          TYPE_CUSTOM_PASS_THROUGH_MESSAGE to CustomMessageEvent::class.java,
          TYPE_CUSTOM_PASS_THROUGH_MESSAGE_v2 to CustomMessageEvent::class.java,
          TYPE_ROOM_LIVE_MESSAGE to RoomLiveChangeMessageEvent::class.java,
          TYPE_SEAT_ITEM_CHANGE to SeatItemChangeEvent::class.java,
          TYPE_SEAT_MANAGER_CHANGE to SeatManagerChangeEvent::class.java,
      )

  /**
   * Inclusive range, so cmd 10000 and 19999 both resolve to CustomMessageEvent when they are not
   * in the registry.
   */
  val MESSAGE_CHANNEL_CUSTOM_MESSAGE_EVENT_TYPE_RANGE = 10000..19999

  /**
   * Checks run in order and the first match wins, so a registered cmd never reaches the type
   * fallbacks. Example: cmd 117 is not registered and lies outside 10000..19999, but it falls in
   * 112 until 120 (112..119), giving SeatActionEvent; cmd 500 with type "RM" gives
   * NonSequenceRoomEvent.
   */
  private fun getRoomEventClass(cmd: Int, type: String): Class<out RoomEvent> {
    return if (registry.containsKey(cmd)) {
      registry[cmd]!!
    } else if (cmd in MESSAGE_CHANNEL_CUSTOM_MESSAGE_EVENT_TYPE_RANGE) {
      CustomMessageEvent::class.java
    // 麦位操作事件
    } else if (cmd == TYPE_SEAT_APPROVE_REQUEST || cmd == TYPE_SEAT_SEND_INVITATION || cmd in TYPE_SEAT_CANCEL_INVITATION until TYPE_SEAT_ITEM_CHANGE) {
      SeatActionEvent::class.java
    } else if (type == "R") {
      CommonSequenceRoomEvent::class.java
    } else if (type == "RM") {
      NonSequenceRoomEvent::class.java
    } else {
      // Thrown inside deserialize's runCatching, so callers see null and a log line, not this
      // exception.
      throw IllegalArgumentException("unknown event(cmd=$cmd, type=$type)")
    }
  }

  override fun deserialize(
      json: JsonElement?,
      typeOfT: Type?,
      context: JsonDeserializationContext
  ): RoomEvent? {
    return runCatching {
          // A null json, a non-object element, or a missing cmd or type field throws here and goes
          // to the failure branch.
          val cmd = json!!.asJsonObject["cmd"].asJsonPrimitive.asInt
          val type = json.asJsonObject["type"].asJsonPrimitive.asString
          // Passing a concrete subclass avoids recursion, because registerTypeAdapter binds this
          // deserializer to RoomEvent exactly and not to its subtypes. The !! turns a null result
          // into a failure.
          context.deserialize<RoomEvent>(json, getRoomEventClass(cmd, type))!!
        }
        .onFailure { RoomLog.e("RoomEventFactory", "parse event fail: ${it.message}") }
        .getOrNull()
  }
}
