/*
 * Keeps a property map as an immutable snapshot behind an ObservableMap delegate built with the
 * caller's change listener. Every mutator copies the current snapshot, edits the copy and assigns
 * it back. Each update therefore reaches the delegate's setter as one whole replacement map, never
 * as an in-place edit.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.impl.utils.MapChangeDetail
import com.netease.yunxin.kit.roomkit.impl.utils.ObservableMap

class PropertyHolder(
  map: Map<String, NERoomPropertyValue>?,
  onChangeListener: ((Map<String, NERoomPropertyHolder>, Map<String, NERoomPropertyHolder>, MapChangeDetail<String, NERoomPropertyHolder>) -> Unit)
) {
  private var properties: Map<String, NERoomPropertyHolder> by ObservableMap(
    map = map?.mapValues {
      it.toPropertyHolder()
    }.orEmpty(),
    onChange = onChangeListener
  )

  val value: Map<String, NERoomPropertyHolder>
    get() {
      return properties
    }

  /**
   * Only value.value and value.time are kept; the holder's key comes from the key argument.
   */
  fun put(key: String, value: NERoomPropertyValue) {
    val map = properties.toMutableMap()
    map[key] = NERoomPropertyHolder(key, value.value, value.time)
    properties = map
  }

  fun putAll(values: Map<String, NERoomPropertyValue>) {
    val map = properties.toMutableMap()
    map.putAll(values.mapValues { it.toPropertyHolder() })
    properties = map
  }

  fun remove(key: String) {
    val map = properties.toMutableMap()
    map.remove(key)
    properties = map
  }

  fun removeAll(keys: Collection<String>) {
    val map = properties.toMutableMap()
    // Keys not present are ignored, and an empty collection still reassigns an unchanged copy.
    map.keys.removeAll(keys)
    properties = map
  }

  /**
   * A null map clears every property.
   */
  fun reset(map: Map<String, NERoomPropertyValue>?) {
    properties = map?.mapValues {
      it.toPropertyHolder()
    }.orEmpty()
  }
}
