/*
 * Picks the room server's base URL. selectServer uses the given url when it is non-empty and the
 * built-in server otherwise. Either way it ends the result with exactly one slash, so a url ending
 * in "//" ends in a single "/".
 */
package com.netease.yunxin.kit.roomkit.impl.repository

/** The room server the Retrofit services call; [DEFAULT] until the room kit is initialized. */
data class ServerConfig(val serverUrl: String) {
  companion object {
    private const val DEFAULT_SERVER = "https://roomkit.netease.im/"

    val DEFAULT = ServerConfig("")

    /** The given server, or the room kit's own when none is given. */
    fun selectServer(appKey: String, url: String?) =
      ServerConfig((url?.takeIf { it.isNotEmpty() } ?: DEFAULT_SERVER).trimEnd('/') + "/")
  }
}
