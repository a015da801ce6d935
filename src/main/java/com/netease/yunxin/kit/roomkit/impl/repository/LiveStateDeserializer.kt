/*
 * Gson deserializer that turns a JSON integer into the NERoomLiveState entry with the same value,
 * and throws IllegalArgumentException when no entry matches.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.netease.yunxin.kit.roomkit.api.NERoomLiveState
import java.lang.reflect.Type

internal object LiveStateDeserializer : JsonDeserializer<NERoomLiveState> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): NERoomLiveState {
        val intValue = json?.asInt
        // The search goes through all entries in order, and the first entry with an equal value is
        // returned.
        return NERoomLiveState.values().find { it.value == intValue }
            ?: throw IllegalArgumentException("Unknown NELiveLayout $intValue!")
    }
}
