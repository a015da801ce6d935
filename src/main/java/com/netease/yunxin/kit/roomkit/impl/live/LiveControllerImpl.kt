/*
 * Connects the room's live-streaming API to two back ends: a server repository that starts, stops
 * and updates the room's live session, and the per-room RTC repository that runs CDN push tasks.
 * Session calls are gated by isSupported, which reads the live properties captured from the join
 * result. Requests and results pass through mappers that translate between user uuids and RTC uids
 * using the member maps in roomData. Push-task calls convert the public task description into the
 * RTC SDK's task object and report the RTC result code through launch(callback). getLiveInfo reads
 * cached state without a network call.
 */
package com.netease.yunxin.kit.roomkit.impl.live

import com.netease.lava.nertc.sdk.live.NERtcLiveConfig
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamImageInfo
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamLayout
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamTaskInfo
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamUserTranscoding
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomLiveController
import com.netease.yunxin.kit.roomkit.api.NERoomLiveInfo
import com.netease.yunxin.kit.roomkit.api.NERoomLiveLayout
import com.netease.yunxin.kit.roomkit.api.NERoomLiveRequest
import com.netease.yunxin.kit.roomkit.api.NERoomLiveState
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamAudioCodecProfile
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamAudioSampleRate
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamMode
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamTaskInfo
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamUserTranscoding
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamVideoScaleMode
import com.netease.yunxin.kit.roomkit.impl.CallbackExt
import com.netease.yunxin.kit.roomkit.impl.IDestroyable
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.onFailure
import com.netease.yunxin.kit.roomkit.impl.model.onSuccess
import com.netease.yunxin.kit.roomkit.impl.model.onSuccessWithData
import com.netease.yunxin.kit.roomkit.impl.repository.LiveRepository
import com.netease.yunxin.kit.roomkit.impl.rtc.RTCRepository
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

/**
 * joinResult is read only during construction; roomData is read on every call, so uuid/RTC uid
 * mappings reflect membership at the moment a request is mapped.
 */
class LiveControllerImpl(
    private val joinResult: JoinRoomResult,
    private val roomData: RoomData,
    private val retrofitLiveRepository: LiveRepository
) : CoroutineRunner(),
    NERoomLiveController,
    IDestroyable {

    companion object {
        const val TAG = "LiveControllerImpl"
    }

    /**
     * Room and user ids are fixed at construction; every repository call in this class is keyed by
     * this roomUuid.
     */
    private val roomUuid: String = joinResult.room.roomUuid
    private val userUuid: String = joinResult.member.userUuid
    /**
     * Captured once from the join-time room properties; isSupported depends only on this value, so
     * later changes to roomData do not switch the feature on or off here.
     */
    private var liveDataInfo: RoomLiveInfo? = joinResult.room.properties.live

    /**
     * Resolved lazily, so the per-room RTC repository is looked up only when the first push-task
     * call runs.
     */
    private val rtcRepository: RTCRepository by lazy {
        RTCRepository.getInstance(roomUuid)
    }

    override val isSupported: Boolean get() {
        // True only when live properties exist and pushUrl is neither null nor empty; live
        // properties with a null pushUrl give false.
        return !(liveDataInfo == null || liveDataInfo?.pushUrl.isNullOrEmpty())
    }

    override fun startLive(request: NERoomLiveRequest, callback: NECallback<NERoomLiveInfo>) {
        RoomLog.i(TAG, "startLive")
        // An unsupported room fails synchronously with code -1, before any coroutine is launched
        // or any request is mapped.
        if (!isSupported) {
            CallbackExt.onResult(callback, -1, "Feature unsupported")
            return
        }
        launch {
            // Mapping runs inside the coroutine, so members that leave before it runs are dropped
            // from the request.
            val liveRequest = mapRequest(request)
            retrofitLiveRepository.startLive(roomUuid, liveRequest)
                .onSuccessWithData { liveInfo ->
                    val neLiveInfo = mapLiveInfo(liveInfo)
                    // The server's live info is converted back to user uuids before the callback
                    // sees it.
                    CallbackExt.successWith(callback, neLiveInfo)
                }
                .onFailure { code, msg ->
                    RoomLog.e(TAG, "startLive failed, code:$code,msg:$msg")
                    // The server's own code and message are forwarded unchanged.
                    CallbackExt.onResult(callback, code, msg)
                }
        }
    }

    override fun stopLive(callback: NECallback<Unit>) {
        RoomLog.i(TAG, "stopLive")
        if (!isSupported) {
            CallbackExt.onResult(callback, -1, "Feature unsupported")
            return
        }
        // Unlike startLive, the callback goes to launch instead of being invoked here; the
        // onSuccess and onFailure lambdas below only log.
        launch(callback) {
            retrofitLiveRepository.stopLive(roomUuid).onSuccess {
                RoomLog.i(TAG, "stopLive: success")
            }.onFailure { code, msg ->
                RoomLog.e(TAG, "stopLive failed code:$code,msg:$msg")
            }
        }
    }

    /**
     * Same path as startLive, except the repository's updateLive endpoint is called with the
     * freshly mapped request.
     */
    override fun updateLive(request: NERoomLiveRequest, callback: NECallback<NERoomLiveInfo>) {
        RoomLog.i(TAG, "updateLive")
        if (!isSupported) {
            CallbackExt.onResult(callback, -1, "Feature unsupported")
            return
        }
        launch {
            val liveRequest = mapRequest(request)
            retrofitLiveRepository.updateLive(roomUuid, liveRequest)
                .onSuccessWithData { liveInfo ->
                    val neLiveInfo = mapLiveInfo(liveInfo)
                    CallbackExt.successWith(callback, neLiveInfo)
                }
                .onFailure { code, msg ->
                    RoomLog.e(TAG, "updateLive failed, code:$code,msg:$msg")
                    CallbackExt.onResult(callback, code, msg)
                }
        }
    }

    override fun addLiveStreamTask(
        taskInfo: NERoomLiveStreamTaskInfo,
        callback: NECallback<Unit>?
    ) {
        RoomLog.i(TAG, "addLiveStreamTask")
        // Only the task result code decides the outcome. The completion lambda passed to
        // rtcRepository only logs, and the NEResult the block ends with is its value. These task
        // methods never check isSupported.
        launch(callback) {
            // The task is converted before the call, so layout uids are resolved to RTC uids at
            // this moment; a participant missing from roomData is sent with uid 0.
            val highCodeCode = rtcRepository.addLiveStreamTask(NERtcLiveStreamTaskInfo(taskInfo)) { msg, code ->
                RoomLog.d("RtcControllerImpl", "onAddLiveStreamTask result message = $msg, code = $code")
            }
            // Only the returned code matters: 0 yields success, and any other value, for example
            // 5, yields NEResult(code = 5) with a fixed failure message.
            if (highCodeCode == 0) {
                NEResult<Unit>(code = 0)
            } else {
                NEResult<Unit>(code = highCodeCode, msg = "addLiveStreamTask failed")
            }
        }
    }

    override fun updateLiveStreamTask(
        taskInfo: NERoomLiveStreamTaskInfo,
        callback: NECallback<Unit>?
    ) {
        // Same flow as addLiveStreamTask, but the RTC repository's update call is used and the
        // user uuid is logged.
        RoomLog.i(TAG, "updateLiveStreamTask, userUuid:$userUuid")
        launch(callback) {
            val highCodeCode = rtcRepository.updateLiveStreamTask(NERtcLiveStreamTaskInfo(taskInfo)) { msg, code ->
                RoomLog.d("RtcControllerImpl", "onUpdateLiveStreamTask result message = $msg, code = $code")
            }
            if (highCodeCode == 0) {
                NEResult<Unit>(code = 0)
            } else {
                NEResult<Unit>(code = highCodeCode, msg = "updateLiveStreamTask failed")
            }
        }
    }

    override fun removeLiveStreamTask(taskId: String, callback: NECallback<Unit>?) {
        RoomLog.i(TAG, "removeLiveStreamTask,userUuid:$userUuid")
        launch(callback) {
            // The local user's own entry in uid2members must carry an rtcUid; otherwise the call
            // fails with -1 and the RTC repository is never called.
            val roomMember = roomData.uid2members[userUuid]
            if (roomMember?.rtcUid == null) {
                NEResult<Unit>(code = -1, msg = "removeLiveStreamTask but roomMember?.rtcUid==null")
            } else {
                // Only the taskId is passed; no task conversion or uid lookup happens for removal.
                val highCodeCode = rtcRepository.removeLiveStreamTask(taskId) { msg, code ->
                    RoomLog.d("RtcControllerImpl", "removeLiveStreamTask result message = $msg, code = $code")
                }
                if (highCodeCode == 0) {
                    NEResult<Unit>(code = 0)
                } else {
                    NEResult<Unit>(code = highCodeCode, msg = "removeLiveStreamTask failed")
                }
            }
        }
    }

    override fun getLiveInfo(): NERoomLiveInfo? {
        // Returns null both when the feature is unsupported and when roomData has no liveState
        // yet.
        if (!isSupported) {
            RoomLog.i(TAG, "Feature unsupported")
            return null
        }
        // Reads cached state from roomData, so the result is only as current as the last liveState
        // stored there.
        return roomData.liveState?.let { mapLiveInfo(it) }
    }

    override fun destroy() {
        // Only logs; nothing is released or cancelled here.
        RoomLog.i(TAG, "destroy")
    }

    // Returns 0 when the member or its RTC uid is unknown.
    private fun getRTCUidByUuid(uuid: String): Long {
        // The local member is matched through localMember first, and other members through
        // uid2members. An unknown uuid, or a member with no rtcUid, yields 0.
        return if (uuid == roomData.localMember.uuid) {
            roomData.localMember.rtcUid?.toLong() ?: 0L
        } else {
            roomData.uid2members[uuid]?.rtcUid?.toLong() ?: 0L
        }
    }

    /**
     * A layout and a config object are always attached, even when the input has none; fields with
     * no input keep the SDK object's defaults.
     */
    private fun NERtcLiveStreamTaskInfo(info: NERoomLiveStreamTaskInfo): NERtcLiveStreamTaskInfo {
        val neRtcLiveStreamTaskInfo = NERtcLiveStreamTaskInfo()
        neRtcLiveStreamTaskInfo.taskId = info.taskId
        neRtcLiveStreamTaskInfo.url = info.streamUrl
        neRtcLiveStreamTaskInfo.serverRecordEnabled = info.serverRecordEnabled
        // Any mode other than ModeVideo or ModeAudio falls back to video.
        neRtcLiveStreamTaskInfo.liveMode = when (info.mode) {
            NERoomLiveStreamMode.ModeVideo -> {
                NERtcLiveStreamTaskInfo.NERtcLiveStreamMode.kNERtcLsModeVideo
            }
            NERoomLiveStreamMode.ModeAudio -> {
                NERtcLiveStreamTaskInfo.NERtcLiveStreamMode.kNERtcLsModeAudio
            }
            else -> {
                NERtcLiveStreamTaskInfo.NERtcLiveStreamMode.kNERtcLsModeVideo
            }
        }
        val neRtcLiveStreamLayout = NERtcLiveStreamLayout()
        // With no input layout, width, height and background colour stay at their defaults.
        info.layout?.let {
            neRtcLiveStreamLayout.width = it.width
            neRtcLiveStreamLayout.height = it.height
            neRtcLiveStreamLayout.backgroundColor = it.backgroundColor
        }
        info.layout?.backgroundImg?.let {
            val neRtcLiveStreamImageInfo = NERtcLiveStreamImageInfo()
            neRtcLiveStreamImageInfo.width = it.width
            neRtcLiveStreamImageInfo.height = it.height
            neRtcLiveStreamImageInfo.url = it.url
            neRtcLiveStreamImageInfo.x = it.x
            neRtcLiveStreamImageInfo.y = it.y
            neRtcLiveStreamLayout.backgroundImg = neRtcLiveStreamImageInfo
        }
        // The list is replaced rather than appended to, so the SDK object only holds entries built
        // here.
        info.layout?.userTranscodingList?.let {
            val userTranscodingList = arrayListOf<NERtcLiveStreamUserTranscoding>()
            neRtcLiveStreamLayout.userTranscodingList = userTranscodingList
            it.forEach {
                neRtcLiveStreamLayout.userTranscodingList.add(
                    NERtcLiveStreamUserTranscoding().apply {
                        // Unknown uuids become uid 0 and are kept, unlike mapRequest, which drops
                        // them.
                        uid = getRTCUidByUuid(it.uuid)
                        videoPush = it.videoPush
                        audioPush = it.audioPush
                        // Only ScaleCropFill maps to crop-fill; every other mode, including
                        // ScaleFit, becomes fit.
                        adaption = (
                                when (it.adaption) {
                                    NERoomLiveStreamVideoScaleMode.ScaleCropFill ->
                                        NERtcLiveStreamUserTranscoding.NERtcLiveStreamVideoScaleMode.kNERtcLsModeVideoScaleCropFill
                                    NERoomLiveStreamVideoScaleMode.ScaleFit ->
                                        NERtcLiveStreamUserTranscoding.NERtcLiveStreamVideoScaleMode.kNERtcLsModeVideoScaleFit
                                    else -> NERtcLiveStreamUserTranscoding.NERtcLiveStreamVideoScaleMode.kNERtcLsModeVideoScaleFit
                                }
                                )
                        x = it.x
                        y = it.y
                        width = it.width
                        height = it.height
                        zOrder = it.zOrder
                    }
                )
            }
        }
        neRtcLiveStreamTaskInfo.layout = neRtcLiveStreamLayout

        val neRtcLiveConfig = NERtcLiveConfig()
        // With no input config, the default NERtcLiveConfig is sent as is.
        info.config?.let {
            neRtcLiveConfig.singleVideoPassThrough = it.singleVideoPassThrough
            neRtcLiveConfig.audioBitrate = it.audioBitrate
            neRtcLiveConfig.channels = it.channels
            // Unmatched sample rates fall back to 32000; 44100 and 48000 map directly.
            neRtcLiveConfig.sampleRate = when (it.sampleRate) {
                NERoomLiveStreamAudioSampleRate.Rate32000 ->
                    NERtcLiveConfig.NERtcLiveStreamAudioSampleRate.NERtcLiveStreamAudioSampleRate32000
                NERoomLiveStreamAudioSampleRate.Rate44100 ->
                    NERtcLiveConfig.NERtcLiveStreamAudioSampleRate.NERtcLiveStreamAudioSampleRate44100
                NERoomLiveStreamAudioSampleRate.Rate48000 ->
                    NERtcLiveConfig.NERtcLiveStreamAudioSampleRate.NERtcLiveStreamAudioSampleRate48000
                else ->
                    NERtcLiveConfig.NERtcLiveStreamAudioSampleRate.NERtcLiveStreamAudioSampleRate32000
            }
            // Unmatched codec profiles fall back to HE-AAC, the same value ProfileHEAAC maps to.
            neRtcLiveConfig.audioCodecProfile = when (it.audioCodecProfile) {
                NERoomLiveStreamAudioCodecProfile.ProfileHEAAC ->
                    NERtcLiveConfig
                        .NERtcLiveStreamAudioCodecProfile
                        .NERtcLiveStreamAudioCodecProfileHEAAC
                NERoomLiveStreamAudioCodecProfile.ProfileLCAAC ->
                    NERtcLiveConfig.NERtcLiveStreamAudioCodecProfile.NERtcLiveStreamAudioCodecProfileLCAAC
                else ->
                    NERtcLiveConfig.NERtcLiveStreamAudioCodecProfile.NERtcLiveStreamAudioCodecProfileHEAAC
            }
        }
        neRtcLiveStreamTaskInfo.config = neRtcLiveConfig
        neRtcLiveStreamTaskInfo.extraInfo = info.extraInfo
        return neRtcLiveStreamTaskInfo
    }

    /**
     * Converts the server's live record into the public model, turning RTC uids back into user
     * uuids.
     */
    private fun mapLiveInfo(info: RoomLiveInfo): NERoomLiveInfo {
        val layoutCoordinateList = info.layoutCoordinateList?.mapNotNull {
            // The entry's uuid holds an RTC uid in string form, looked up in rtcId2members.
            // Entries with no known member are skipped, as in mapRtcUid2Uid.
            val roomMember = roomData.rtcId2members[it.uuid] ?: return@mapNotNull null
            NERoomLiveStreamUserTranscoding().apply {
                this.uuid = roomMember.userUuid
                this.videoPush = it.pushVideo
                this.audioPush = it.pushAudio
                this.adaption = it.adaption
                this.x = it.x
                this.y = it.y
                this.width = it.width
                this.height = it.height
                this.zOrder = it.zOrder
            }
        }
        // Constructor arguments are positional, so their order must match NERoomLiveInfo's
        // parameters.
        return NERoomLiveInfo(
            info.taskId,
            info.pushUrl,
            info.chatRoomId,
            info.pullHttpUrl,
            info.pullRtmpUrl,
            info.pullRtsUrl,
            info.pullHlsUrl,
            info.title,
            info.liveLayout ?: NERoomLiveLayout.NONE,
            info.password,
            mapRtcUid2Uid(info.liveAVRoomUids),
            info.state ?: NERoomLiveState.INVALID,
            info.extensionConfig,
            layoutCoordinateList
        )
    }

    /**
     * Builds the server request from the public one, replacing user uuids with RTC uids taken from
     * uid2members.
     */
    private fun mapRequest(request: NERoomLiveRequest): RoomLiveRequest {
        val layoutCoordinateList = request.layoutCoordinateList?.mapNotNull {
            val roomMember = roomData.uid2members[it.uuid]
            // Layout entries whose member is not in uid2members or has no rtcUid are skipped,
            // as mapUid2RtcUid below does for userUuidList.
            val rtcUid = roomMember?.rtcUid ?: return@mapNotNull null
            val videoPush = it.videoPush
            val audioPush = it.audioPush
            val adaption = it.adaption
            val nX = it.x
            val nY = it.y
            val width = it.width
            val height = it.height
            val nZOrder = it.zOrder
            RoomLiveStreamUserTranscoding(
                rtcUid,
                videoPush,
                audioPush,
                adaption,
                nX,
                nY,
                width,
                height,
                nZOrder
            )
        }
        // Positional arguments again; liveLayout is sent as its value, and the fourth argument is
        // always false here.
        return RoomLiveRequest(
            request.title,
            request.liveLayout.value,
            request.password,
            false,
            mapUid2RtcUid(request.userUuidList),
            request.extensionConfig,
            layoutCoordinateList
        )
    }

    /**
     * Null input yields an empty list; order and duplicates are kept, and uids with no member are
     * dropped.
     */
    private fun mapRtcUid2Uid(rtcUids: List<Long>?): List<String> {
        val userUidList = mutableListOf<String>()
        rtcUids?.forEach {
            // Long uids are stringified because rtcId2members is keyed by string.
            val roomMember = roomData.rtcId2members[it.toString()]
            roomMember?.let {
                userUidList.add(it.userUuid)
            }
        }
        return userUidList
    }

    /**
     * Null input yields an empty list; uuids with no member or no rtcUid are dropped, and the rest
     * keep their order.
     */
    private fun mapUid2RtcUid(userUids: List<String>?): List<Long> {
        val rtcUidList = mutableListOf<Long>()
        userUids?.forEach {
            val roomMember = roomData.uid2members[it]
            val rtcUid = roomMember?.rtcUid
            rtcUid?.let {
                rtcUidList.add(it.toLong())
            }
        }
        return rtcUidList
    }
}
