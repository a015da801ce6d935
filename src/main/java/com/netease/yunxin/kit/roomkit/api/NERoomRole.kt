package com.netease.yunxin.kit.roomkit.api

/**
 * 角色
 * @property name 角色名称。
 * @property limit 限制数，即可加入的最大用户数，如 super host 限制为1，host 限制为 2等。
 * @property superRole 是否为超级角色，同一个房间里同时只能存在一个超级角色。
 * @property params 角色参数配置。
 */
data class NERoomRole(
  val name: String,
  val limit: Int,
  val superRole: Boolean = false,
  val params: NERoleParams?
) {
  /**
   * Equality and hashCode use only name, so roles that differ in limit, superRole or params still
   * compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other !is NERoomRole) {
      return false
    }
    return name == other.name
  }

  override fun hashCode(): Int {
    return name.hashCode()
  }
}
