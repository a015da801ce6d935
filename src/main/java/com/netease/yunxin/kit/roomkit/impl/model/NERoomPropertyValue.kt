/*
 * Holds a property value string with a time that defaults to zero.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class NERoomPropertyValue(val value: String, val time: Long = 0L)
