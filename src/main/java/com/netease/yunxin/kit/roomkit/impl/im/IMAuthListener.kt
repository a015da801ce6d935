/*
 * Callback interface that receives each IM authentication event as an IMAuthEvent.
 */
package com.netease.yunxin.kit.roomkit.impl.im

interface IMAuthListener {
    fun onIMAuthEvent(event: IMAuthEvent)
}
