/*
 * Every callback has an empty default body, so an implementer overrides only the stages it needs:
 * before and after engine initialization, and before release.
 */
package com.netease.yunxin.kit.roomkit.api

/** Hears the process-wide RTC engine's life: each call names the room that caused it ("" for none). */
interface NEGlobalEventListener {
    fun beforeRtcEngineInitialize(roomUuid: String, rtcWrapper: NERtcWrapper) {}

    fun afterRtcEngineInitialize(roomUuid: String, rtcWrapper: NERtcWrapper) {}

    fun beforeRtcEngineRelease(roomUuid: String, rtcWrapper: NERtcWrapper) {}
}
