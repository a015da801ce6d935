package com.netease.yunxin.kit.roomkit.api

import com.netease.lava.nertc.sdk.NERtcCallbackEx
import com.netease.lava.nertc.sdk.NERtcEx

/**
 * wrap class of rtc engine
 */
interface NERtcWrapper {

    /**
     * get rtc engine instance.
     *
     * @return NERtcEx rtc engine
     */
    fun getRtcEngine(): NERtcEx

    /**
     * add rtc callback
     *
     * @param callback
     */
    fun addRtcCallback(callback: NERtcCallbackEx)

    /**
     * remove rtc callback
     *
     * @param callback
     */
    fun removeRtcCallback(callback: NERtcCallbackEx)
}
