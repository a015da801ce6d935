/*
 * Receives typed property change events; the callback does nothing by default.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

interface PropertyChangeListener<Event: PropertyChangeEvent> {

  fun onPropertyChanged(evt: Event) {
  }

}
