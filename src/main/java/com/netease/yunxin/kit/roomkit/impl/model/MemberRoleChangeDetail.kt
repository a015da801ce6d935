/*
 * Pairs a role string with the member it applies to.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class MemberRoleChangeDetail(val role: String, val member: MemberInfo)
