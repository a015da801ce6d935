/*
 * Callbacks for invitation flows between host and members. Two methods report an invitee's
 * agreement, and three carry invitations, where the microphone and video ones take a nullable
 * member uuid. Every method is marked @MainThread.
 */
package cn.com.brivirio.rtclib.core.room.callback

import androidx.annotation.MainThread

interface HostInviteListener {
    /**
     * 受邀成员同意开启麦克风
     * 仅房主可收到
     */
    @MainThread
    fun agreeMic()

    /**
     * 受邀成员同意开启摄像头
     * 仅房主可收到
     */
    @MainThread
    fun agreeVideo()

    /**
     * 房主邀请在线成员开麦
     * 仅成员/participant可收到
     */
    @MainThread
    fun inviteMic(memberUuid: String?)

    /**
     * 房主邀请在线成员开视频
     * 仅成员/participant可收到
     */
    @MainThread
    fun inviteVideo(memberUuid: String?)

    /**
     * 房主邀请在线成员开启互动
     * 仅成员/participant可收到
     */
    @MainThread
    fun inviteWBInteractive()

}
