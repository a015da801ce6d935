package cn.com.brivirio.twhmeeting.base.data.enums

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import cn.com.brivirio.twhmeeting.R

/**
 * Network quality as the RTC engine reports it (code 0..6), with its label, colour, advice and icon.
 */
enum class NetworkQualityType(
    val code: Int,
    val title: String,
    @ColorRes val color: Int,
    val desc: String,
    @DrawableRes val resource: Int
) {
    NETWORK_QUALITY_UNKNOWN(0, "未知", R.color.twh_text_normal, "暂未获取到网络质量，请稍后重试", R.drawable.icon_meeting_signal_abnormal),
    NETWORK_QUALITY_EXCELLENT(1, "极好", R.color.color_green_2dc26b, "网络质量极好，可流畅进行音视频会议", R.drawable.icon_meeting_signal_normal),
    NETWORK_QUALITY_GOOD(2, "良好", R.color.color_green_2dc26b, "网络质量良好，可正常进行音视频会议", R.drawable.icon_meeting_signal_normal),
    NETWORK_QUALITY_POOR(3, "一般", R.color.color_yellow_fbcf8e, "网络质量一般，视频可能偶有卡顿", R.drawable.icon_meeting_signal_weak),
    NETWORK_QUALITY_BAD(4, "较差", R.color.color_orange_ff7b00, "网络质量较差，建议关闭视频或更换网络", R.drawable.icon_meeting_signal_weak),
    NETWORK_QUALITY_VBAD(5, "很差", R.color.color_red_ff293e, "网络质量很差，音视频会明显卡顿，请更换网络", R.drawable.icon_meeting_signal_abnormal),
    NETWORK_QUALITY_DOWN(6, "已断开", R.color.color_red_ff293e, "网络已断开，请检查网络连接", R.drawable.icon_meeting_signal_abnormal)
}
