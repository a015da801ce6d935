/*
 * Public value type holding one RTC start time as a Long.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class RtcProperty(val startTime: Long)
