/*
 * Delegates every NERoomKit call to roomKit and adds usage reporting only around initialize, whose
 * reporter is set up with the app key first.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.content.Context
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomKitOptions
import com.netease.yunxin.kit.roomkit.impl.utils.RoomReporter

internal class RoomKitImplWithReporter constructor(private val roomKit: NERoomKit = RoomKitImpl()) : NERoomKit by roomKit {

    override fun initialize(context: Context, options: NERoomKitOptions, callback: NECallback<Unit>) {
        RoomReporter.init(context, options.appKey)
        val report = RoomReporter.beginApiReport(
            "RoomKit",
            "initialize",
            mapOf("options" to options)
        )
        // The callback is wrapped so its result is reported too. endApiReport runs as soon as
        // initialize returns, which may be before the callback fires.
        roomKit.initialize(context, options, CallbackWithReport("RoomKit", "initialize", report, callback))
        RoomReporter.endApiReport(report)
    }
}
