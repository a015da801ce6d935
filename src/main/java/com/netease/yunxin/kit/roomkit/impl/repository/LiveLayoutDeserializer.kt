/*
 * Gson deserializer mapping a JSON integer to the live layout constant with the same value,
 * returning the first match in declaration order; a number matching no constant throws
 * IllegalArgumentException, so parsing fails.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.netease.yunxin.kit.roomkit.api.NERoomLiveLayout
import java.lang.reflect.Type

internal object LiveLayoutDeserializer : JsonDeserializer<NERoomLiveLayout> {
  override fun deserialize(
    json: JsonElement?,
    typeOfT: Type?,
    context: JsonDeserializationContext?
  ): NERoomLiveLayout {
    val jsonValue = json?.asInt
    NERoomLiveLayout.values().forEach {
      if (it.value == jsonValue) {
        return it
      }
    }
    throw IllegalArgumentException("Unknown NELiveLayout ${jsonValue}!")
  }
}
