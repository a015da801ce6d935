/*
 * Lists the message query categories, each with a numeric code and a display name; Gson reads and
 * writes each constant as its code string, such as "2".
 */
package cn.com.brivirio.twhmeeting.message.data.enums

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
enum class MessageQueryType(val type: Int, val typeName: String) : Parcelable {
    @SerializedName("0")
    MESSAGE_TYPE_MEETING(0, "会议消息"),

    @SerializedName("1")
    MESSAGE_TYPE_SYSTEM(1, "系统消息"),

    @SerializedName("2")
    MESSAGE_TYPE_ALL_UNREAD(2, "全部未读消息"),

    @SerializedName("3")
    MESSAGE_TYPE_ALL(3, "全部消息")
}
