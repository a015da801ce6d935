/*
 * Caches one lazily built instance per registered class. getOrCreate is synchronized, so it builds
 * each instance at most once. It throws IllegalArgumentException for an unregistered class, and
 * registering again never replaces an instance already cached.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

/** Makes one instance per registered type, on first request, and hands out that one after. */
internal class Factory<T : Any> {
  private val creators = HashMap<Class<out T>, () -> T>()
  private val instances = HashMap<Class<out T>, T>()

  fun register(type: Class<out T>, creator: () -> T) {
    creators[type] = creator
  }

  @Synchronized
  fun getOrCreate(type: Class<out T>): T =
    instances.getOrPut(type) { creators[type]?.invoke() ?: throw IllegalArgumentException("not registered: $type") }
}
