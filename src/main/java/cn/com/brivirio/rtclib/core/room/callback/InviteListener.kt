/*
 * Callbacks for invitations to turn on the microphone or video, delivered on the main thread.
 */
package cn.com.brivirio.rtclib.core.room.callback

import androidx.annotation.MainThread

/**
 * @desc   邀请信息监听者
 */
interface InviteListener {

    @MainThread
    fun inviteMic()

    @MainThread
    fun inviteVideo()

}
