/*
 * Acts as a delegated Map property. After each assignment it diffs the old map against the new one
 * by key, and calls onChange only when something differs.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/** A map property that reports each assignment that changes it, with the entries added, removed and updated. */
open class ObservableMap<K, V>(
  map: Map<K, V>,
  private val onChange: (oldValue: Map<K, V>, newValue: Map<K, V>, detail: MapChangeDetail<K, V>) -> Unit
) : ObservableProperty<Map<K, V>>(map) {

  override fun afterChange(property: KProperty<*>, oldValue: Map<K, V>, newValue: Map<K, V>) {
    val added = newValue.entries.filterTo(ArrayList()) { it.key !in oldValue }
    val removed = oldValue.entries.filterTo(ArrayList()) { it.key !in newValue }
    // An entry counts as updated when its key is in both maps with a different value. For example,
    // old {a=1,b=2} and new {a=1,b=3,c=4} give added [c=4], removed [] and updated [b=3].
    val updated = newValue.entries.filterTo(ArrayList()) { it.key in oldValue && oldValue[it.key] != it.value }
    if (added.isNotEmpty() || removed.isNotEmpty() || updated.isNotEmpty()) {
      onChange(oldValue, newValue, MapChangeDetail(added, removed, updated))
    }
  }
}
