package cn.com.brivirio.twhmeeting.base.data.enums

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import cn.com.brivirio.twhmeeting.R

/** The RTC engine's network quality codes (0..6), with the text, colour and icon the app shows for each. */
enum class NetworkQualityType(
    val code: Int,
    val title: String,
    @ColorRes val color: Int,
    val desc: String,
    @DrawableRes val resource: Int
) {
    NETWORK_QUALITY_UNKNOWN(0, "未知", R.color.color_333333, "暂时无法判断网络状况", R.drawable.icon_meeting_signal_abnormal),
    NETWORK_QUALITY_EXCELLENT(1, "极好", R.color.color_green_2dc26b, "网络状况极好，可流畅进行音视频会议", R.drawable.icon_meeting_signal_normal),
    NETWORK_QUALITY_GOOD(2, "良好", R.color.color_green_2dc26b, "网络状况良好，可正常进行音视频会议", R.drawable.icon_meeting_signal_normal),
    NETWORK_QUALITY_POOR(3, "一般", R.color.color_orange_ff7b00, "网络状况一般，音视频可能偶有卡顿", R.drawable.icon_meeting_signal_weak),
    NETWORK_QUALITY_BAD(4, "较差", R.color.color_orange_ff7b00, "网络状况较差，音视频会出现卡顿", R.drawable.icon_meeting_signal_weak),
    NETWORK_QUALITY_VBAD(5, "很差", R.color.color_red_ff293e, "网络状况很差，建议切换网络后再入会", R.drawable.icon_meeting_signal_abnormal),
    NETWORK_QUALITY_DOWN(6, "断开", R.color.color_red_ff293e, "网络已断开，请检查网络连接", R.drawable.icon_meeting_signal_abnormal),
}
