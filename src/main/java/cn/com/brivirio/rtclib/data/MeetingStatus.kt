/*
 * Enumerates meeting states, each with a numeric code, a display color and a label. Gson reads and
 * writes each constant by its code written as a string, and Parcelize lets a constant travel in
 * Android bundles.
 */
package cn.com.brivirio.rtclib.data

import android.graphics.Color
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * 1.待开始
 * 2.进行中
 * 3.已终止
 * 4.已取消
 * 5.已结束
 * 6.已离开
 */
@Keep
@Parcelize
enum class MeetingStatus(
    val status: Int,
    val textColor: Int, //字体颜色
    val description: String,
) : Parcelable {
    /**
     * The serialized name is the status number as text, so JSON "1" becomes STATUS_READY.
     */
    @SerializedName("1")
    STATUS_READY(1, Color.parseColor("#FF8A00"), "待开始"),

    @SerializedName("2")
    STATUS_ATTEND(2, Color.parseColor("#1DC0B3"), "进行中"),

    @SerializedName("3")
    STATUS_END(3, Color.parseColor("#E99D42"), "已终止"),

    @SerializedName("4")
    STATUS_CANCEL(4, Color.parseColor("#f05654"), "已取消"),

    @SerializedName("5")
    STATUS_RECYCLE(5, Color.RED, "已结束"),

    @SerializedName("6")
    STATUS_LEAVE(6, Color.parseColor("#798DFA"), "已离开"),
}
