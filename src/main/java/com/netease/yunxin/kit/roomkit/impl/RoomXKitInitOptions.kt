/*
 * Supplies log options to the XKit core, with verbose level and output under the RoomKit root path
 * from RoomLog. @Keep retains the class when code shrinking runs.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.content.Context
import androidx.annotation.Keep
import com.netease.yunxin.kit.corekit.XKitInitOptions
import com.netease.yunxin.kit.corekit.XKitLogLevel
import com.netease.yunxin.kit.corekit.XKitLogOptions
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

@Keep
internal class RoomXKitInitOptions : XKitInitOptions {
    override fun logOption(context: Context): XKitLogOptions = XKitLogOptions.Builder()
        .level(XKitLogLevel.VERBOSE)
        .path(RoomLog.getRoomKitRootPath(context))
        .build()
}
