/*
 * Declares one operation that takes an NEWhiteboardView canvas to set up.
 */
package cn.com.brivirio.rtclib.core.room

import com.netease.yunxin.kit.roomkit.api.view.NEWhiteboardView

interface WhiteBoard {
    fun setupWhiteboardCanvas(canvas: NEWhiteboardView)
}
