/*
 * Lists three ways a meeting is created, and Gson maps each one by its order written as a string.
 */
package cn.com.brivirio.rtclib.data

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
enum class MeetingType(val order: Int) : Parcelable {
    @SerializedName("1")
    IMMEDIATELY_RANDOM(1),//立即开会 随机会议号
    @SerializedName("2")
    IMMEDIATELY(2),//自定义ID
    @SerializedName("3")
    SCHEDULE(3)//预约会议
}
