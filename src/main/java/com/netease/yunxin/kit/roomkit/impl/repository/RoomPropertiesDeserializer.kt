/*
 * Gson deserializer that turns a room-properties JSON object into RoomProperties. Each known key
 * is removed from the object and deserialized into its typed property. If that deserialization
 * throws, the property becomes null instead of failing the whole parse. The entries that remain
 * are then scanned, and those whose object holds a primitive "value" are collected into a generic
 * map with their "time". Input that is null or not an object produces a default RoomProperties.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveInfo
import com.netease.yunxin.kit.roomkit.impl.model.ChatroomProperty
import com.netease.yunxin.kit.roomkit.impl.model.NERoomPropertyValue
import com.netease.yunxin.kit.roomkit.impl.model.RecordProperty
import com.netease.yunxin.kit.roomkit.impl.model.RoomProfileProperty
import com.netease.yunxin.kit.roomkit.impl.model.RoomProperties
import com.netease.yunxin.kit.roomkit.impl.model.RoomSeatProperty
import com.netease.yunxin.kit.roomkit.impl.model.RtcProperty
import com.netease.yunxin.kit.roomkit.impl.model.SipCidProperty
import com.netease.yunxin.kit.roomkit.impl.model.WhiteboardProperty
import com.netease.yunxin.kit.roomkit.impl.model.WhiteboardSharingUuidProperty
import java.lang.reflect.Type

/**
 * Stateless singleton that can be registered once with Gson and reused.
 */
internal object RoomPropertiesDeserializer : JsonDeserializer<RoomProperties> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): RoomProperties {
        // JsonNull, arrays, primitives and a null argument all take the else branch.
        return if (json?.isJsonObject == true) {
            // The steps below mutate this object in place, because remove deletes each known key
            // from the element that Gson passed in.
            val jsonObject = json.asJsonObject
            // remove returns the element and deletes it in one step, which keeps "chatRoom" out of
            // the generic map built later. runCatching turns any exception from deserialize into
            // null.
            val chatRoomProperty = jsonObject.remove("chatRoom")?.runCatching {
                context.deserialize<ChatroomProperty>(
                    this,
                    ChatroomProperty::class.java
                )
            }?.getOrNull()
            val whiteboardProperty = jsonObject.remove("whiteboard")?.runCatching {
                context.deserialize<WhiteboardProperty>(
                    this,
                    WhiteboardProperty::class.java
                )
            }?.getOrNull()
            // The "live" key maps to RoomLiveInfo.
            val liveProperty = jsonObject.remove("live")?.runCatching {
                context.deserialize<RoomLiveInfo>(
                    this,
                    RoomLiveInfo::class.java
                )
            }?.getOrNull()
            val rtcProperty = jsonObject.remove("rtc")?.runCatching {
                context.deserialize<RtcProperty>(
                    this,
                    RtcProperty::class.java
                )
            }?.getOrNull()
            val recordProperty = jsonObject.remove("record")?.runCatching {
                context.deserialize<RecordProperty>(
                    this,
                    RecordProperty::class.java
                )
            }?.getOrNull()
            val whiteboardSharingUuidProperty = jsonObject.remove("wbSharingUuid")?.runCatching {
                context.deserialize<WhiteboardSharingUuidProperty>(
                    this,
                    WhiteboardSharingUuidProperty::class.java
                )
            }?.getOrNull()
            val sipCidProperty = jsonObject.remove("sip")?.runCatching {
                context.deserialize<SipCidProperty>(
                    this,
                    SipCidProperty::class.java
                )
            }?.getOrNull()
            // The "roomSeat" key maps to RoomSeatProperty.
            val seatsProperty = jsonObject.remove("roomSeat")?.runCatching {
                context.deserialize<RoomSeatProperty>(
                    this,
                    RoomSeatProperty::class.java
                )
            }?.getOrNull()
            val roomProfileProperty = jsonObject.remove("roomProfile")?.runCatching {
                context.deserialize<RoomProfileProperty>(
                    this,
                    RoomProfileProperty::class.java
                )
            }?.getOrNull()

            // Example: {"k":{"value":"1","time":5}} gives k to ("1", 5), and {"k":{"value":3}}
            // gives ("3", 0) because asString renders the number and a missing time becomes 0.
            // {"k":"x"} and {"k":{"value":{}}} are skipped.
            val allProperties = buildMap<String, NERoomPropertyValue> {
                jsonObject.entrySet().forEach {
                    val value = (it.value as? JsonObject)?.asJsonObject?.get("value")
                    if (value is JsonPrimitive) {
                        // The cast cannot fail, since value is non-null only when it.value is a
                        // JsonObject.
                        val time = (it.value as JsonObject).asJsonObject.get("time")
                        this[it.key] = NERoomPropertyValue(
                            value.asString,
                            time?.asLong ?: 0L
                        )
                    }
                }
            }

            // Arguments are positional, so reordering them would silently assign properties to the
            // wrong constructor slots. allProperties sits seventh.
            return RoomProperties(
                chatRoomProperty,
                whiteboardProperty,
                liveProperty,
                rtcProperty,
                recordProperty,
                whiteboardSharingUuidProperty,
                allProperties,
                sipCidProperty,
                seatsProperty,
                roomProfileProperty
            )
        } else {
            RoomProperties()
        }
    }
}
