/*
 * Bridges a chooser's result list to the SDK value callback: null entries are dropped and the rest
 * are delivered as an array, which may be empty.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import android.net.Uri

import com.netease.yunxin.kit.roomkit.api.NEValueCallback

class WhiteboardFileChooserCallback(private val callback: NEValueCallback<Array<Uri>>) :
    (List<Uri?>) -> Unit {
    override fun invoke(it: List<Uri?>) {
        callback.onReceiveValue(it.filterNotNull().toTypedArray())
    }
}
