package com.netease.yunxin.kit.roomkit.api.service

/**
 * Authentication status change listener
 */
interface NEAuthListener {

    /**
     * Authentication event
     *
     * @param event Authentication event [NEAuthEvent]
     */
    fun onAuthEvent(event: NEAuthEvent)

}
