/*
 * Builds the value with create() on the first fetch() and returns that same value afterwards,
 * locking on this only while it is still null.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

abstract class CachedFetcher<T> : Fetcher<T> {
    @Volatile
    private var instance: T? = null

    override fun fetch(): T {
        if (instance == null) {
            synchronized(this) {
                if (instance == null) {
                    instance = create()
                }
            }
        }
        return instance!!
    }

    abstract fun create(): T
}
