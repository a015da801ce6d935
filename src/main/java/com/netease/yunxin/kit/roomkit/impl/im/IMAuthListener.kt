package com.netease.yunxin.kit.roomkit.impl.im

/**
 * Receives login state events and is registered through IMRepository.addAuthListener.
 */
internal interface IMAuthListener {
    fun onIMAuthEvent(event: IMAuthEvent)
}
