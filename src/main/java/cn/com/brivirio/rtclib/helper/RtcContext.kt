/*
 * Controls the local media of the current room, fetching the RTC controller by RoomContext.mRoomId
 * on each call. Permission checks combine MemberContext roles with the room-wide audio and video
 * flags from RoomContext. Media calls go through the room context's rtcController and do nothing
 * when the room context or that controller is missing. Resume undoes pause: it sets the volumes
 * that pause zeroed back to 100 and resubscribes remote audio.
 */
package cn.com.brivirio.rtclib.helper

import cn.com.brivirio.rtclib.core.room.DefaultNECallback
import cn.com.brivirio.rtclib.TwhMeeting
import cn.com.brivirio.rtclib.core.room.MeetingKit
import cn.com.brivirio.rtclib.core.room.impl.NEMeetingRtcImpl
import cn.com.brivirio.toolkit.S

import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.model.NERoomVirtualBackgroundSource
import com.netease.yunxin.kit.roomkit.api.service.NERoomService

object RtcContext {
    val rtcController: NEMeetingRtcImpl
        get() = MeetingKit.get().getRtcService(RoomContext.mRoomId)

    /** [rtcController], for the callers that ask for it Java-style. */
    @JvmName("rtcControllerOf")
    fun getRtcController(): NEMeetingRtcImpl = rtcController

    fun canUnMuteMyAudio(): Boolean {
        // Any one condition allows unmuting: host, co-host, no self-on ban, or my own screen
        // share; for example, a plain member under the ban who is not sharing gets false.
        return (MemberContext.isSelfHost()
                || MemberContext.isSelfCoHost()
                || !RoomContext.offNotAllowSelfAudioOn
                || RoomContext.localMember?.isSharingScreen==true)
    }

    fun canUnMuteMyVideo(): Boolean {
        // Same rule as for audio, checked against the video control flag.
        return (MemberContext.isSelfHost()
                || MemberContext.isSelfCoHost()
                || !RoomContext.offNotAllowSelfVideoOn
                || RoomContext.localMember?.isSharingScreen==true)
    }

    fun enableWhiteBoardDrawable(enable: Boolean) {
        //管理员 主持人
        if (!MemberContext.isSelfHostOrCoHost()
            && !MemberContext.isWhiteboardDrawable(RoomContext.localMember)
        ) {
            MeetingKit.get().getWhiteBoardService().setEnableDraw(enable)
            S.log("白板权限 ${MemberContext.isWhiteboardDrawable(RoomContext.localMember)}")
        } else {
            MeetingKit.get().getWhiteBoardService().setEnableDraw(true)
        }
    }

    /** Turns my microphone on or off in the room (the result reaches the room listeners). */
    fun enableLocalAudio(enable: Boolean) {
        rtcController.getRoomContext()?.rtcController?.let {
            if (enable) it.unmuteMyAudio(DefaultNECallback()) else it.muteMyAudio(DefaultNECallback())
        }
    }

    /** Turns my camera on or off in the room (the result reaches the room listeners). */
    fun enableLocalVideo(enable: Boolean) {
        rtcController.getRoomContext()?.rtcController?.let {
            if (enable) it.unmuteMyVideo(DefaultNECallback()) else it.muteMyVideo(DefaultNECallback())
        }
    }

    /**
     * 暂停会议所有音频
     */
    fun pauseMeetingAllAudio() {
        rtcController.getRoomContext()?.rtcController?.let {
            // The return values of these calls are only logged, and only the members who are
            // remote at this moment are unsubscribed.
            val a = it.adjustRecordingSignalVolume(0)
            val b = it.pauseLocalVideoCapture()
            val c = it.adjustPlaybackSignalVolume(0)
            RoomContext.remoteMembers.forEach { member ->
                it.unsubscribeRemoteAudioStream(member.uuid)
            }
            TwhMeeting.log("暂停音频 a = $a b = $b a = $c")
        }
    }

    /**
     * 恢复会议所有音频
     */
    fun resumeMeetingAllAudio() {
        rtcController.getRoomContext()?.rtcController?.let {
            // Restores recording and playback volume to 100 and resubscribes only the members that
            // are remote right now.
            val a = it.adjustRecordingSignalVolume(100)
            val b = it.resumeLocalVideoCapture()
            val c = it.adjustPlaybackSignalVolume(100)
            RoomContext.remoteMembers.forEach { member ->
                it.subscribeRemoteAudioStream(member.uuid)
            }
        }
    }

    fun enableVirtualBackground(backgroundMode: Int, imagePath: String?) {
        // Modes 1 and 3 use no image path, mode 2 uses imagePath or an empty path when it is null,
        // and any other mode leaves source null.
        val source: NERoomVirtualBackgroundSource? = when (backgroundMode) {
            1 -> {
                NERoomVirtualBackgroundSource(
                    backgroundMode,
                    0,
                    "",
                    0
                )
            }
            2 -> {
                NERoomVirtualBackgroundSource(
                    backgroundMode,
                    0,
                    imagePath ?: "",
                    0
                )
            }
            3 -> {
                NERoomVirtualBackgroundSource(
                    backgroundMode,
                    0,
                    "",
                    2
                )
            }
            else -> null
        }
        // The background is always enabled with whatever source was built, null included; nothing
        // happens if the room context or its controller is missing.
        NERoomKit.getInstance().getService(NERoomService::class.java).getRoomContext(
            RoomContext.mRoomId
        )?.rtcController?.enableVirtualBackground(true, source)
    }

}
