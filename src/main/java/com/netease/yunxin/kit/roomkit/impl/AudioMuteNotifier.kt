/*
 * Wraps one audio-mute change event as a callback that resyncs the local RTC mute state when
 * needed, then reports the change and the member who made it to a room listener.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.AudioStateChange
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChangeEvent

private class AudioMuteNotifier(
    private val evt: MemberPropertyChangeEvent,
    private val roomContext: RoomContextImpl
) : (NERoomListener) -> Unit {

    override fun invoke(listener: NERoomListener) {
        // Resync only when someone else muted or unmuted the local user, not when the local user
        // did it. The cast throws unless evt is an AudioStateChange.
        if (evt.source.userUuid == roomContext.localUserUuid && (evt as AudioStateChange).operator != roomContext.localUserUuid) {
            roomContext.rtcController.syncLocalAudioMuteState()
        }
        listener.onMemberAudioMuteChanged(
            evt.source,
            (evt as AudioStateChange).isMute,
            roomContext.roomData.uid2members[(evt as AudioStateChange).operator]
        )
    }
}

internal fun audioStateChangeNotifier(evt: MemberPropertyChangeEvent, roomContext: RoomContextImpl): (NERoomListener) -> Unit =
    AudioMuteNotifier(evt, roomContext)
