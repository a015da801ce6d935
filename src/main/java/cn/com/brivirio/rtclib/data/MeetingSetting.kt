package cn.com.brivirio.rtclib.data

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * Keep protects the class from shrinking. turnOnVideo and turnOnAudio are nullable, so null stays
 * distinct from false. showDesktopMeeting is val, so only copy() can change it.
 */
@Keep
@Parcelize
data class MeetingSetting(
    //是否显示会议时长
    var enableShowMeetingTime: Boolean = false,
    //是否打开摄像头
    var turnOnVideo: Boolean? = null,
    //是否打开麦克风
    var turnOnAudio: Boolean? = null,
    //是否显示系统时间 默认为不显示 true show ,false hide
    var showSystemTime: Boolean = false,
    //是否显示网络状态 true show ,false hide
    var showNetWorkState: Boolean = false,
    //是否显示控制面板状态
    var showControllerState: Boolean = false,
    //是否显示发起桌面共享入口
    val showDesktopMeeting: Boolean = false,
    //是否显示会议聊天弹幕
    var showMeetingChatBarrage: Boolean = true
) : Parcelable
