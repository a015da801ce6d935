/*
 * Gson deserializer that turns a JSON integer into the live stream video scale mode whose value
 * equals it, scanning constants in declaration order and returning the first match; a number
 * matching no constant throws IllegalArgumentException.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamVideoScaleMode
import java.lang.reflect.Type

internal object LiveAdaptionDeserializer :
  JsonDeserializer<NERoomLiveStreamVideoScaleMode> {
  override fun deserialize(
    json: JsonElement?,
    typeOfT: Type?,
    context: JsonDeserializationContext?
  ): NERoomLiveStreamVideoScaleMode {
    val jsonValue = json?.asInt
    NERoomLiveStreamVideoScaleMode.values().forEach {
      if (it.value == jsonValue) {
        return it
      }
    }
    throw IllegalArgumentException("Unknown NELiveLayout ${jsonValue}!")
  }
}
