/*
 * Wraps the room kit's RTC controller for the room whose id is in RoomContext.mRoomId, looking the
 * room up again on every call. The plain setters (canvases, beauty, volume indication, stream
 * subscription) forward straight to the controller. They either log the outcome or return -1 when
 * there is no room context. The suspend methods turn the kit's callback APIs into coroutines with
 * suspendCancellableCoroutine: the continuation goes to a MeetingCallback tagged with the method
 * name, and the call cancels when there is no room. The object holds no state of its own.
 */
package cn.com.brivirio.rtclib.core.room.impl

import com.netease.yunxin.kit.roomkit.api.model.NEVideoStreamType
import android.annotation.SuppressLint
import cn.com.brivirio.rtclib.TwhMeeting
import cn.com.brivirio.rtclib.core.room.MeetingCallBackResult
import cn.com.brivirio.rtclib.core.room.RtcController
import cn.com.brivirio.rtclib.core.room.callback.MeetingCallback
import cn.com.brivirio.rtclib.helper.RoomContext

import com.netease.yunxin.kit.roomkit.api.NERoomBeautyEffectType
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import com.netease.yunxin.kit.roomkit.api.view.NERoomVideoView

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 *  云信 实现方法
 */
@SuppressLint("StaticFieldLeak")
object NEMeetingRtcImpl : RtcController {

    /**
     * 云信 会议 上下文
     */
    fun getRoomContext(): NERoomContext? {
        // The service is fetched from the kit singleton on each call, so no reference is kept from
        // one room to the next.
        val roomService: NERoomService = NERoomKit.getInstance().getService(
            NERoomService::class.java
        )
        // The lookup is keyed by the current RoomContext.mRoomId. A null result turns every caller
        // below into a no-op, a -1 or a cancellation.
        return roomService.getRoomContext(RoomContext.mRoomId)
    }

    /** [getRoomContext], for the callers that read it as a property. */
    @get:JvmName("roomContextOf")
    val roomContext: NERoomContext?
        get() = getRoomContext()

    /**
     * 设置 本地画布
     */
    fun setupLocalVideoCanvas(view: NERoomVideoView?) {
        // result is null when there is no room context, so the log is the only trace of a skipped
        // setup.
        val result = getRoomContext()?.rtcController?.setupLocalVideoCanvas(view)
        TwhMeeting.log("设置本端画布 view = $view result = $result ")
    }

    /**
     * 设置 远端画布 uuid
     */
    fun setupRemoteVideoCanvas(view: NERoomVideoView?, userUuid: String) {
        val result = getRoomContext()?.rtcController?.setupRemoteVideoCanvas(view, userUuid)
        // A null view clears the remote user's canvas. Both branches make the same call and differ
        // only in the log.
        if (view == null) {
            TwhMeeting.log(" 清空远端视频画布 result = $result")
        } else {
            TwhMeeting.log(" 设置远端视频画布 result = $result")
        }
    }


    /** Volume reports of the members every [interval] ms (onRtcLocal/RemoteAudioVolumeIndication); -1 without a room. */
    fun enableAudioVolumeIndication(enable: Boolean, interval: Int): Int =
        getRoomContext()?.rtcController?.enableAudioVolumeIndication(enable, interval) ?: -1

    /** Subscribes to [uuid]'s main video stream in quality [type]; -1 without a room. */
    fun subscribeRemoteVideoStream(uuid: String, type: NEVideoStreamType): Int =
        getRoomContext()?.rtcController?.subscribeRemoteVideoStream(uuid, type) ?: -1

    /**
     * Mirror of subscribeRemoteVideoStream for the same uuid and type; it returns -1 without a
     * room.
     */
    fun unsubscribeRemoteVideoStream(uuid: String, type: NEVideoStreamType): Int =
        getRoomContext()?.rtcController?.unsubscribeRemoteVideoStream(uuid, type) ?: -1

    /**
     * 关闭我的麦克风
     */
    override suspend fun closeMyAudio(): MeetingCallBackResult<Unit> = suspendCancellableCoroutine {
        // The coroutine resumes through MeetingCallback, which is handed the continuation, and is
        // cancelled when there is no room context;
        // methodTag names the call in its handling.
        getRoomContext()?.rtcController?.muteMyAudio(MeetingCallback(methodTag = "closeMyAudio", continuation = it)) ?: it.cancel()
    }

    /**
     * 关闭我的摄像头
     */
    override suspend fun closeMyCamera(): MeetingCallBackResult<Unit> = suspendCancellableCoroutine {
        // Same pattern as closeMyAudio: a missing room or controller cancels the continuation, so
        // the awaiting caller gets a CancellationException instead of a result.
        getRoomContext()?.rtcController?.muteMyVideo(MeetingCallback(methodTag = "closeMyCamera", continuation = it)) ?: it.cancel()
    }

    /**
     * 关闭对方麦克风
     */
    override suspend fun muteMemberAudio(memberUuid: String): MeetingCallBackResult<Unit> = suspendCancellableCoroutine{
        // memberUuid selects the remote member; the outcome comes back only through the tagged
        // callback.
        getRoomContext()?.rtcController?.muteMemberAudio(memberUuid, MeetingCallback(methodTag = "muteMemberAudio", continuation = it)) ?: it.cancel()
    }
    /**
     * 关闭对方摄像头
     */
    override suspend fun muteMemberVideo(memberUuid: String): MeetingCallBackResult<Unit> = suspendCancellableCoroutine {
        getRoomContext()?.rtcController?.muteMemberVideo(memberUuid, MeetingCallback(methodTag = "muteMemberVideo", continuation = it)) ?: it.cancel()
    }

    /**
     * 开启我的麦克风
     */
    override suspend fun openMyAudio(): MeetingCallBackResult<Unit> = suspendCancellableCoroutine {
        // Same continuation handling as the other suspend methods; the tag tells this call apart
        // from closeMyAudio.
        getRoomContext()?.rtcController?.unmuteMyAudio(MeetingCallback(methodTag = "openMyAudio", continuation = it)) ?: it.cancel()
    }
    /**
     * 开启我的摄像头
     */
    override suspend fun openMyCamera(): MeetingCallBackResult<Unit> = suspendCancellableCoroutine {
        getRoomContext()?.rtcController?.unmuteMyVideo(MeetingCallback(methodTag = "openMyCamera", continuation = it)) ?: it.cancel()
    }

    /**
     * 美颜
     */
    fun setBeautyEffect(type: NERoomBeautyEffectType, level: Float) {
        // Nothing happens without a room, and the return value is only logged, never returned.
        val setBeautyEffect = getRoomContext()?.rtcController?.setBeautyEffect(type, level)
        TwhMeeting.log("setBeautyEffect res = $setBeautyEffect ")
    }

    /**
     * 关闭对方屏幕共享
     */
    override suspend fun stopMemberScreenShare(memberUuid: String): MeetingCallBackResult<Unit> = suspendCancellableCoroutine {
        getRoomContext()?.rtcController?.stopMemberScreenShare(memberUuid, MeetingCallback(methodTag = "stopMemberScreenShare", continuation = it)) ?: it.cancel()
    }

    /**
     * 关闭自己的屏幕共享
     */
     suspend fun stopScreenShare(): MeetingCallBackResult<Unit> = suspendCancellableCoroutine {
         // Not an override, unlike stopMemberScreenShare, but it follows the same resume-or-cancel
         // pattern.
         getRoomContext()?.rtcController?.stopScreenShare(MeetingCallback(methodTag = "stopScreenShare", continuation = it)) ?: it.cancel()
    }
}
