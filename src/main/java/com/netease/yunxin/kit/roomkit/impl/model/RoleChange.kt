/*
 * Member property change event carrying a member's role before and after.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NERoomRole

internal class RoleChange(
  override val source: RoomMemberImpl,
  override val oldValue: NERoomRole,
  override val newValue: NERoomRole,
) : MemberPropertyChangeEvent()
