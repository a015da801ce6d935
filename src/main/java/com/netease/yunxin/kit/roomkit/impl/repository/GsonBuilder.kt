/*
 * Holds the single Gson used to read room-server JSON. Custom deserializers are registered for
 * room properties, member properties and the three live-stream types, so exactly those types are
 * decoded by their own readers rather than by Gson's defaults.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.google.gson.Gson
import com.netease.yunxin.kit.roomkit.api.NERoomLiveLayout
import com.netease.yunxin.kit.roomkit.api.NERoomLiveState
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamVideoScaleMode
import com.netease.yunxin.kit.roomkit.impl.model.MemberProperties
import com.netease.yunxin.kit.roomkit.impl.model.RoomProperties

/** The Gson of the room server's JSON: room and member properties and the live-stream values have their own readers. */
internal object GsonBuilder {
  /**
   * Built on first use and then shared by every caller, which Gson allows because it is
   * thread-safe once created.
   */
  val gson: Gson by lazy {
    com.google.gson.GsonBuilder()
      .registerTypeAdapter(RoomProperties::class.java, RoomPropertiesDeserializer)
      .registerTypeAdapter(MemberProperties::class.java, MemberPropertiesDeserializer)
      .registerTypeAdapter(NERoomLiveLayout::class.java, LiveLayoutDeserializer)
      .registerTypeAdapter(NERoomLiveState::class.java, LiveStateDeserializer)
      .registerTypeAdapter(NERoomLiveStreamVideoScaleMode::class.java, LiveAdaptionDeserializer)
      .create()
  }
}
