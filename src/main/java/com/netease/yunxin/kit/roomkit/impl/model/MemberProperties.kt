/*
 * Pairs a member's nullable states with optional custom properties that default to null.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class MemberProperties(
    val states: MemberStates?,
    // 自定义扩展属性
    val extraProperties: Map<String, NERoomPropertyValue>? = null,
)
