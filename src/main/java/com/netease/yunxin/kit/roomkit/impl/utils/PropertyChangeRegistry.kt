/*
 * Keeps a set of listeners and logs each event before passing it to every registered listener.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

abstract class PropertyChangeRegistry<Event: PropertyChangeEvent> {

  companion object {
    const val TAG = "PropertyChangeRegistry"
  }

  /**
   * A hash set, so registering an equal listener twice keeps one entry.
   */
  private val propertyChangeListeners = hashSetOf<PropertyChangeListener<Event>>()

  fun addPropertyChangeListener(listener: PropertyChangeListener<Event>) {
    propertyChangeListeners.add(listener)
  }

  fun notifyPropertyChanged(evt: Event) {
    RoomLog.d(TAG, "notifyPropertyChanged,evt:$evt")
    // Iterating a copy lets listeners add or remove listeners while being called.
    propertyChangeListeners.toList().forEach { listener ->
      listener.onPropertyChanged(evt)
    }
  }

  fun removePropertyChangeListener(listener: PropertyChangeListener<Event>) {
    propertyChangeListeners.remove(listener)
  }

}
