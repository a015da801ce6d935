/*
 * Pairs a userName with the MemberInfo of the member it applies to.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class MemberNameChangeDetail(
  val userName: String,
  val member: MemberInfo
) {
  override fun toString(): String {
    return "MemberNameChangeDetail(userName=$userName, member=$member)"
  }
}
