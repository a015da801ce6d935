/*
 * Gson deserializer that builds MemberProperties from a JSON object. The "states" member is passed
 * to the context as MemberStates. Every other member that is an object with a primitive "value"
 * becomes an NERoomPropertyValue under its own name, paired with its "time" read as a long. Null
 * or non-object input gives MemberProperties holding only a new MemberStates.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.netease.yunxin.kit.roomkit.impl.model.MemberProperties
import com.netease.yunxin.kit.roomkit.impl.model.MemberStates
import com.netease.yunxin.kit.roomkit.impl.model.NERoomPropertyValue
import java.lang.reflect.Type

internal object MemberPropertiesDeserializer : JsonDeserializer<MemberProperties> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): MemberProperties {
        return if (json != null && json is JsonObject) {
            val jsonObject = json.asJsonObject
            // remove takes "states" out of the object before the loop, so it is not also read as a
            // property; this also changes the incoming JsonObject.
            val states = context.deserialize<MemberStates>(
                jsonObject.remove("states"),
                MemberStates::class.java
            )
            val properties = buildMap {
                jsonObject.entrySet().forEach { (key, item) ->
                    val valueElement = if (item is JsonObject) {
                        item.asJsonObject.get("value")
                    } else {
                        null
                    }
                    // Members that are not objects, or whose "value" is missing, JSON null, an
                    // array or an object, are skipped.
                    if (valueElement is JsonPrimitive) {
                        val timeElement = item.asJsonObject.get("time")
                        val value = valueElement.asString
                        val time = timeElement.asLong
                        put(key, NERoomPropertyValue(value, time))
                    }
                }
            }
            MemberProperties(states, properties)
        } else {
            MemberProperties(MemberStates())
        }
    }
}
