/*
 * Delegated property that calls the optional listener after each assignment, but only when the
 * given Equality finds the old and new values different.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

open class ObservableState<V>(
  initialValue: V,
  private val equality: Equality<in V> = Equality.CANONICAL,
  private val onChangeListener: ((oldValue: V, newValue: V) -> Unit)? = null
) : ObservableProperty<V>(initialValue) {

  override fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {
    if (!equality.equals(oldValue, newValue)) {
      onChangeListener?.invoke(oldValue, newValue)
    }
  }

}
