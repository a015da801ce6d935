/*
 * Forwards log calls to XKitLog and works out where SDK log directories live. Every level except
 * api adds the RoomKit prefix to the tag. The root directory is found once and cached. It prefers
 * external app files (or the cache dir), then internal files. The NERtc and RoomKit log folders
 * are subpaths of that root.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.netease.yunxin.kit.corekit.XKitLogOptions
import java.io.File

object RoomLog {
  private const val PREFIX = "[RoomKit]"

  /**
   * Null until the first getNimSDKRootPath call fills it.
   */
  private var nimRootPath: String? = null

  /**
   * The tag is passed without the prefix, unlike the other levels.
   */
  fun api(tag: String, log: String, level: String? = null) {
    com.netease.yunxin.kit.corekit.XKitLog.api(tag, log, level)
  }

  fun d(tag: String, log: String) {
    com.netease.yunxin.kit.corekit.XKitLog.d("$PREFIX[$tag]", log)
  }

  fun e(tag: String, log: String) {
    com.netease.yunxin.kit.corekit.XKitLog.e("$PREFIX[$tag]", log)
  }

  @SuppressLint("UsingALog")
  fun getNERtcRootPath(context: Context): String {
    // Example: a root of /x/nim gives /x/nim/extra_log/NERtc/.
    val nertcRoot = "${getNimSDKRootPath(context)}/extra_log/NERtc/"

    Log.i("RoomLog", "getNERtcRootPath root path: $nertcRoot")
    return nertcRoot
  }

  @SuppressLint("UsingALog")
  fun getNimSDKRootPath(context: Context): String {
    if (nimRootPath == null) {
      val rootDir = File(context.getExternalFilesDir(null) ?: context.cacheDir, "nim")
      rootDir.mkdirs()
      // mkdirs can fail, so the directory is used only if it exists and is writable afterwards.
      var rootPath = if (rootDir.exists() && rootDir.canWrite()) {
        rootDir.absolutePath
      } else {
        null
      }
      if (rootPath == null) {
        rootPath = File(context.filesDir ?: context.cacheDir, "nim").absolutePath
      }
      nimRootPath = rootPath
      Log.i("RoomLog", "nim sdk root path: $nimRootPath")
    }
    return nimRootPath!!
  }

  @SuppressLint("UsingALog")
  fun getRoomKitRootPath(context: Context): String {
    val roomKitRoot = "${getNimSDKRootPath(context)}/extra_log/RoomKit/"

    Log.i("RoomLog", "roomkit root path: $roomKitRoot")
    return roomKitRoot
  }

  fun i(tag: String, log: String) {
    com.netease.yunxin.kit.corekit.XKitLog.i("$PREFIX[$tag]", log)
  }

  fun w(tag: String, log: String) {
    com.netease.yunxin.kit.corekit.XKitLog.w("$PREFIX[$tag]", log)
  }

  fun init(applicationContext: Context, options: XKitLogOptions) {
    com.netease.yunxin.kit.corekit.XKitLog.init(applicationContext, options)
  }

  fun e(tag: String, log: String, e: Throwable?) {
    com.netease.yunxin.kit.corekit.XKitLog.e("$PREFIX[$tag]", log, e)
  }

}
