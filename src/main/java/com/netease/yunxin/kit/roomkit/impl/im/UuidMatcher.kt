package com.netease.yunxin.kit.roomkit.impl.im

// Matches entries whose message id equals the given uuid; the first argument is ignored.
internal class UuidMatcher(private val uuid: String) : Function2<String, String, Boolean> {

  /**
   * Exact, case-sensitive comparison; any key can match.
   */
  override fun invoke(key: String, id: String): Boolean {
    return id == uuid
  }
}
