package com.netease.yunxin.kit.roomkit.api

import android.content.Intent
import android.media.projection.MediaProjection
import com.netease.lava.api.IVideoRender
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioFrameRequestFormat
import com.netease.yunxin.kit.roomkit.api.view.NERoomVideoView

/**
 * RTC控制器
 */
interface NERoomRtcController : NERoomRtcBaseController {

    /**
     * 加入音视频通话
     * @param callback 结果回调
     */
    fun joinRtcChannel(callback: NECallback<Unit>? = null)

    /**
     * 离开音视频通话
     * @param callback 结果回调
     */
    fun leaveRtcChannel(callback: NECallback<Unit>? = null)

    /**
     * 设置角色
     */
    fun setClientRole(role: Int): Int

    /**
     * 上下麦
     * @param mute true 下麦，false 上麦
     * @param callback 结果回调
     */
    fun muteMyAudio(mute: Boolean = false, callback: NECallback<Unit>? = null)

    /**
     * 设置频道模式
     */
    fun setChannelProfile(profile: Int): Int

    /**
     * 禁言
     * @param callback 结果回调
     */
    fun muteMyAudio(callback: NECallback<Unit>? = null)

    /**
     * 取消禁言
     * @param unmute true 取消禁言 false 禁言
     * @param callback 结果回调
     */
    fun unmuteMyAudio(unmute: Boolean = true, callback: NECallback<Unit>? = null)

    /**
     * 取消禁言
     * @param callback 结果回调
     */
    fun unmuteMyAudio(callback: NECallback<Unit>? = null)

    /**
     * 开启音频dump
     */
    fun startAudioDump(type: com.netease.yunxin.kit.roomkit.api.model.NEAudioDumpType): Int

    /**
     * 关闭音频dump
     */
    fun stopAudioDump(): Int

    /**
     * 主持人关闭成员音频
     * @param uuid 成员 id
     * @param callback 结果回调
     */
    fun muteMemberAudio(uuid: String, callback: NECallback<Unit>? = null)

    /**
     *主持人取消成员禁言
     * @param uuid 成员 id
     * @param callback 结果回调
     */
    fun unmuteMemberAudio(uuid: String, callback: NECallback<Unit>? = null)

    /**
     * 关闭视频
     * @param callback 结果回调
     */
    fun muteMyVideo(callback: NECallback<Unit>? = null)

    /**
     * 开启视频
     * @param callback 结果回调
     */
    fun unmuteMyVideo(callback: NECallback<Unit>? = null)

    /**
     * 主持人关闭视频
     * @param uuid 成员 id
     * @param callback 结果回调
     */
    fun muteMemberVideo(uuid: String, callback: NECallback<Unit>? = null)

    /**
     * 主持人取消视频关闭状态
     * @param uuid 成员 id
     * @param callback 结果回调
     */
    fun unmuteMemberVideo(uuid: String, callback: NECallback<Unit>? = null)

    /**
     * 停止屏幕共享
     * @param callback 结果回调
     */
    fun stopScreenShare(callback: NECallback<Unit>? = null)

    /**
     * 主持人关闭成员屏幕共享
     * @param uuid 成员 id
     * @param callback 结果回调
     */
    fun stopMemberScreenShare(uuid: String, callback: NECallback<Unit>? = null)

    /**
     * 多分辨率订阅
     * @param uuid 成员 id
     * @param streamType 视频分辨率
     * @return 返回码
     */
    fun subscribeRemoteVideoStream(uuid: String, streamType: com.netease.yunxin.kit.roomkit.api.model.NEVideoStreamType): Int

    /**
     * 取消多分辨率订阅
     * @param uuid 成员 id
     * @param streamType 视频分辨率
     * @return 返回码
     */
    fun unsubscribeRemoteVideoStream(uuid: String, streamType: com.netease.yunxin.kit.roomkit.api.model.NEVideoStreamType): Int

    /**
     * 订阅成员视频辅流
     * @param uuid 成员 id
     * @return 返回码
     */
    fun subscribeRemoteVideoSubStream(uuid: String): Int

    /**
     * 取消订阅成员视频辅流
     * @param uuid 成员 id
     * @return 返回码
     */
    fun unsubscribeRemoteVideoSubStream(uuid: String): Int

    /**
     * 外部视频源
     * @param enable true 启动，false 停止
     * @return 返回码
     */
    fun setExternalVideoSource(enable: Boolean): Int

    /**
     * 推送外部视频帧
     * @param frame 视频数据
     * @return 返回码
     */
    fun pushExternalVideoFrame(frame: NERoomVideoFrame): Int

    /**
     * 调整成员播放信号音量
     * @param uuid 成员 id
     * @param volume 音量
     * @return 返回码
     */
    fun adjustUserPlaybackSignalVolume(uuid: String, volume: Int): Int

    /**
     * 调整本地录制信号音量
     *  @param volume  音量
     * @return 返回码
     */
    fun adjustRecordingSignalVolume(volume: Int): Int

    /**
     * 开始共享屏幕
     * @param intent  屏幕共享数据
     * @param projectionCallback 采集启动回调
     * @param callback 结果回调
     */
    fun startScreenShare(
        intent: Intent,
        projectionCallback: MediaProjection.Callback,
        callback: NECallback<Unit>? = null
    )

    /**
     * 设置成员视频渲染
     * @param renderer 渲染器
     * @param uuid 成员 id
     * @return code  结果码
     */
    fun setupRemoteVideoRender(renderer: IVideoRender?, uuid: String): Int

    /**
     * 设置成员辅流视频渲染
     * @param renderer 渲染器
     * @param uuid 成员 id
     * @return code  结果码
     */
    fun setupRemoteVideoSubStreamRender(renderer: IVideoRender?, uuid: String): Int

    /**
     * 订阅成员音频流
     * @param uuid 成员 id
     * @return code  结果码
     */
    fun subscribeRemoteAudioStream(uuid: String): Int

    /**
     * 取消订阅成员音频流
     * @param uuid 成员 id
     * @return code  结果码
     */
    fun unsubscribeRemoteAudioStream(uuid: String): Int

    /**
     * 设置本地人声音调
     *  @param pitch  声音高低
     * @return 返回码
     */
    fun setLocalVoicePitch(pitch: Double): Int

    /**
     * 设置本地人声均衡效果
     *  @param bandFrequency  均衡频段
     *  @param bandGain 均衡度数
     * @return 返回码
     */
    fun setLocalVoiceEqualization(bandFrequency: Int, bandGain: Int): Int

    /**
     * 设置人声混响
     * @param reverbParam  音频混响 参数
     * @return 返回码
     */
    fun setLocalVoiceReverbParam(reverbParam: com.netease.yunxin.kit.roomkit.api.model.NERoomReverbParam): Int

    /**
     * 开启耳返
     * @param volume 音量
     * @return 返回码
     */
    fun enableEarBack(volume: Int): Int

    /**
     * 关闭耳返效果
     * @return 返回码
     */
    fun disableEarBack(): Int

    /**
     * 开启接收已订阅的音频（包括本地和远端）音量分布的回调
     * @param enabled 是否开启
     * @param interval 重复间隔（ms）
     * @return code  结果码
     */
    fun enableAudioVolumeIndication(enabled: Boolean, interval: Int): Int

    /**
     * 开启接收已订阅的音频（包括本地和远端）音量分布的回调
     * @param enabled 是否开启
     * @param interval 重复间隔（ms）
     * @param enableVad 是否开启人声检测
     * @return code  结果码
     */
    fun enableAudioVolumeIndication(enabled: Boolean, interval: Int, enableVad: Boolean): Int

    /**
     * 调整本地播放信号音量
     * @param volume 音量
     * @return 返回码
     */
    fun adjustPlaybackSignalVolume(volume: Int): Int

    /**
     * 开启麦克风采集
     * @return 返回码
     */
    fun resumeLocalAudioRecording(): Int

    /**
     * 关闭麦克风采集
     * @return 返回码
     */
    fun pauseLocalAudioRecording(): Int

    /**
     * 开启本地视频采集
     * @return 返回码
     */
    fun resumeLocalVideoCapture(): Int

    /**
     *  关闭本地视频采集
     * @return 返回码
     */
    fun pauseLocalVideoCapture(): Int
    /**
     *  开始播放混音文件
     * @param option 音效播放选项
     * @return 返回码
     */
    fun startAudioMixing(option: com.netease.yunxin.kit.roomkit.api.model.NERoomCreateAudioMixingOption): Int

    /**
     * 停止播放混音文件
     * @return 返回码
     */
    fun stopAudioMixing(): Int

    /**
     *  暂停播放混音文件
     * @return 返回码
     */
    fun pauseAudioMixing(): Int
    /**
     *  恢复播放混音文件
     * @return 返回码
     */
    fun resumeAudioMixing(): Int
    /**
     *  获取当前混音文件的播放位置
     * @return 播放位置
     */
    fun getAudioMixingCurrentPosition(): Long
    /**
     *  设置当前混音文件的音调
     * @return 返回码
     */
    fun setAudioMixingPitch(pitch: Int): Int

    /**
     *  获取当前混音文件的音调
     * @return 音调
     */
    fun getAudioMixingPitch(): Int
    /**
     *  设置混音伴奏本地播放音量，通常用于调整伴奏播放与麦克风采集音量的相对大小。
     * @volume 音量
     * @return 返回码
     */
    fun setAudioMixingPlaybackVolume(volume: Int): Int
    /**
     * 设置混音伴奏发送音量，通常用于调整伴奏播放与麦克风采集音量的相对大小。
     * @volume 音量
     * @return 返回码
     */
    fun setAudioMixingSendVolume(volume: Int): Int
    /**
     *  播放音效文件。
     * @effectId  音源ID
     * @option  播放选项
     * @return 返回码
     */
    fun playEffect(
        effectId: Int,
        option: com.netease.yunxin.kit.roomkit.api.model.NERoomCreateAudioEffectOption
    ): Int

    /**
     *  停止播放音效文件
     * @effectId  音源ID
     * @return 返回码
     */
    fun stopEffect(effectId: Int): Int

    /**
     *  停止播所有音效文件
     * @return 返回码
     */
    fun stopAllEffects(): Int

    /**
     *  暂停播放音效文件
     * @effectId  音源ID
     * @return 返回码
     */
    fun pauseEffect(effectId: Int): Int

    /**
     *  恢复播放已暂停的音效文件
     * @effectId  音源ID
     * @return 返回码
     */
    fun resumeEffect(effectId: Int): Int

    /**
     *  调节本地播放的同一路音效文件音量。
     * @effectId  音源ID
     * @volume 音量
     * @return 返回码
     */
    fun setEffectPlaybackVolume(effectId: Int, volume: Int): Int

    /**
     *  调节远端播放的同一路音效文件音量。
     * @effectId  音源ID
     * @volume 音量
     * @return 返回码
     */
    fun setEffectSendVolume(effectId: Int, volume: Int): Int

    /**
     *  获取本地播放的同一路音效文件音量
     * @effectId  音源ID
     * @return 音量
     */
    fun getEffectPlaybackVolume(effectId: Int): Int

    /**
     *  获取远端播放的同一路音效文件音量
     * @effectId  音源ID
     * @return 音量
     */
    fun getEffectSendVolume(effectId: Int): Int

    /**
     *  设置音效文件的播放位置。
     * @effectId  音源ID
     * @position 播放位置
     * @return 返回码
     */
    fun setEffectPosition(effectId: Int, position: Long): Int

    /**
     *  设置音效文件的播放位置。
     * @effectId  音源ID
     * @position 播放位置
     * @return 返回码
     */
    fun setEffectPositionWithId(effectId: Int, position: Long): Int

    /**
     *  获取音效文件的当前播放位置
     * @effectId  音源ID
     * @return 播放位置
     */
    fun getEffectCurrentPositionWithId(effectId: Int): Long

    /**
     * 设置音效文件的音调。
     * @effectId  音源ID
     * @pitch 音调
     * @return 返回码
     */
    fun setEffectPitch(effectId: Int, pitch: Int): Int

    /**
     *  获取音效文件的时长
     * @effectId  音源ID
     * @return 时长
     */
    fun getEffectDurationWithId(effectId: Int): Long

    /**
     *  获取音效文件的音调
     * @effectId  音源ID
     * @return  音调
     */
    fun getEffectPitch(effectId: Int): Int

    /**
     *  设置媒体发布
     * @return 返回码
     */
    fun enableMediaPub(storageType: Int, isHostSpeaker: Boolean): Int

    /**
     *  切换当前的扬声器与听筒
     * @param on  true为扬声器模式，false为听筒模式
     * @return 返回码
     */
    fun setSpeakerphoneOn(on: Boolean): Int

    /**
     *  开启音频裸数据的回调，并设置原始音频定制参数
     * @param observer  原始音频裸数据回调
     * @return 返回码
     */
    fun setAudioFrameObserver(observer: NERoomRtcAudioFrameObserver?): Int

    /**
     *  设置混音后音频裸数据的格式
     * @param format  原始音频定制参数
     * @return 返回码
     */
    fun setMixedAudioFrameParameters(format: NERoomRtcAudioFrameRequestFormat): Int

    /**
     *  只订阅指定成员的音频
     * @param uuids  成员ids
     */
    fun setAudioSubscribeOnlyBy(uuids: List<String>)

    /**
     *  设置模块参数
     * @param key  key
     * @param value 值
     */
    fun setParameters(key: String, value: Any)

    /**
     *  获取模块参数
     */
    fun getParameter(key: String, value: String): String

    /**
     *  获取屏幕共享用户id
     */
    fun getScreenSharingUserUuid(): String?

    /**
     *  获取NTP时间偏移
     */
    fun getNtpTimeOffset(): Long

    /**
     *  开启本地音频辅流
     */
    fun enableLocalSubStreamAudio(): Int

    /**
     *  关闭本地音频辅流
     */
    fun disableLocalSubStreamAudio(): Int

    /**
     *  订阅远端音频辅流
     */
    fun subscribeRemoteAudioSubStream(uuid: String): Int

    /**
     *  取消订阅远端音频辅流
     */
    fun unsubscribeRemoteAudioSubStream(uuid: String): Int

    /**
     *  开始跨频道媒体流转发
     */
    fun startChannelMediaRelay(callback: NECallback<Unit>? = null)

    /**
     *  停止跨频道媒体流转发
     */
    fun stopChannelMediaRelay(): Int

    /**
     *  设置流对齐属性
     */
    fun setStreamAlignmentProperty(enable: Boolean)

    /**
     *  设置录音设备静音
     */
    fun setRecordDeviceMute(mute: Boolean): Int

    /**
     *  设置音频属性和场景
     */
    fun setAudioProfile(profile: Int, scenario: Int): Int
    /**
     * Sets the format of recorded audio frames. It is the recording-side counterpart of
     * setMixedAudioFrameParameters and takes the same NERoomRtcAudioFrameRequestFormat type, so
     * one format object can be built once and passed to either call. Raw audio frames are
     * delivered through the observer registered with setAudioFrameObserver, so this setting only
     * matters while that observer is set. Like the other engine-facing setters here, it reports
     * the outcome as an Int return code rather than through an NECallback, so callers must check
     * the returned value themselves.
     */
    fun setRecordingAudioFrameParameters(format: NERoomRtcAudioFrameRequestFormat): Int

    /**
     *  发送房间的SEI数据
     */
    fun sendSEIMsg(msg: String)
    /**
     * Binds a remote member's main video stream to an NERoomVideoView, looked up by member uuid.
     * It is the view-based alternative to setupRemoteVideoRender, which takes a raw IVideoRender
     * for the same member. The view parameter is nullable, as the renderer is in
     * setupRemoteVideoRender. Picking a resolution is a separate step through
     * subscribeRemoteVideoStream with an NEVideoStreamType. The result comes back as an Int return
     * code, with no callback.
     */
    fun setupRemoteVideoCanvas(view: NERoomVideoView?, uuid: String): Int
    /**
     * Binds a remote member's sub-stream video, the stream used for screen sharing, to an
     * NERoomVideoView. It mirrors setupRemoteVideoSubStreamRender but takes a view instead of an
     * IVideoRender. Subscribing to that stream is a separate call, subscribeRemoteVideoSubStream,
     * which takes the same uuid. The view may be null, as the render variant allows. Keep this
     * separate from setupRemoteVideoCanvas: the main stream and the sub-stream each have their own
     * binding for the same member.
     */
    fun setupRemoteVideoSubStreamCanvas(view: NERoomVideoView?, uuid: String): Int
    /**
     * Reports the current audio output route as a Boolean rather than a return code. True means
     * speakerphone and false means earpiece, the same meaning as the on parameter of
     * setSpeakerphoneOn.
     */
    fun isSpeakerphoneOn():Boolean
}
