/*
 * Pluggable equality tests: CANONICAL compares with == and counts two nulls as equal, while
 * IDENTITY is true only for the same reference or both null.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

interface Equality<T> {
    fun equals(o1: T, o2: T): Boolean

    companion object {
        val CANONICAL = object : Equality<Any?> {
            override fun equals(o1: Any?, o2: Any?): Boolean {
                return if (o1 != null) o1 == o2 else o2 == null
            }
        }
        val IDENTITY = object : Equality<Any?> {
            override fun equals(o1: Any?, o2: Any?): Boolean {
                return o1 === o2
            }
        }
    }
}
