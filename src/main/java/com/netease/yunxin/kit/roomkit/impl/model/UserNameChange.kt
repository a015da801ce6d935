/*
 * A member property change event that carries a member's old and new name.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class UserNameChange(
  override val source: RoomMemberImpl,
  override val oldValue: String,
  override val newValue: String
) : MemberPropertyChangeEvent()
