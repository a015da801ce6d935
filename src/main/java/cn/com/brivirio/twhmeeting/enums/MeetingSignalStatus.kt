package cn.com.brivirio.twhmeeting.enums

import cn.com.brivirio.twhmeeting.R

/**
 * 会议信号状态
 */
enum class MeetingSignalStatus(val iconResource: Int) {

    // 正常
    SIGNAL_STATUS_NORMAL(R.drawable.icon_meeting_signal_normal),

    // 弱
    SIGNAL_STATUS_WEAK(R.drawable.icon_meeting_signal_weak),

    // 差
    SIGNAL_STATUS_ABNORMAL(R.drawable.icon_meeting_signal_abnormal)
}
