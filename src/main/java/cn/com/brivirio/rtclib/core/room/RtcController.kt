/*
 * Declares suspend operations for switching the local camera and microphone and for muting or
 * stopping a remote member's audio, video or screen share, each returning a
 * MeetingCallBackResult<Unit>.
 */
package cn.com.brivirio.rtclib.core.room

interface RtcController {


    /**
     * 本地音视频处理以及设置
     */

    suspend fun openMyCamera(): MeetingCallBackResult<Unit>

    suspend fun closeMyCamera(): MeetingCallBackResult<Unit>

    suspend fun openMyAudio(): MeetingCallBackResult<Unit>

    suspend fun closeMyAudio(): MeetingCallBackResult<Unit>

    /**
     * 远端成员音视频
     */
    suspend fun muteMemberAudio(memberUuid: String): MeetingCallBackResult<Unit>

    suspend fun muteMemberVideo(memberUuid: String): MeetingCallBackResult<Unit>

    suspend fun stopMemberScreenShare(memberUuid: String): MeetingCallBackResult<Unit>
}
