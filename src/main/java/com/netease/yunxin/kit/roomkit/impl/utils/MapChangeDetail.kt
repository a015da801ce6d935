package com.netease.yunxin.kit.roomkit.impl.utils

data class MapChangeDetail<K, V>(
  /**
   * The elements inserted in the map.
   */
  val added: MutableList<Map.Entry<K, V>>,
  /**
   * The elements removed from the map.
   */
  val removed: MutableList<Map.Entry<K, V>>,
  /**
   * The elements updated in the map.
   */
  val updated: MutableList<Map.Entry<K, V>>
) {

  /**
   * Only values are printed, never keys, and sections come in added, updated, removed order rather
   * than constructor order.
   */
  override fun toString(): String {
    val addedDesc = "added: (${added.joinToString { "${it.value}" }})"
    val updatedDesc = "; updated: (${updated.joinToString { "${it.value}" }})"
    val removedDesc = "; removed: (${removed.joinToString { "${it.value}" }})"
    return "${addedDesc}${updatedDesc}${removedDesc}"
  }

}
