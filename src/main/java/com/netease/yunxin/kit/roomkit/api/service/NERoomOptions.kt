/*
 * Join options with a single flag that is off by default, plus two empty preview types.
 */
package com.netease.yunxin.kit.roomkit.api.service

/** @property enableMyAudioDeviceOnJoinRtc turn the microphone on (muted) once the RTC channel is joined */
data class NEJoinRoomOptions(val enableMyAudioDeviceOnJoinRtc: Boolean = false)

class NEPreviewRoomParams

class NEPreviewRoomOptions
