/*
 * Holds one meeting's data, read from JSON by Gson under the keys named in @SerializedName, and
 * made passable between Android components as a Parcel by @Parcelize. Every constructor parameter
 * has a default, so an item can be built with none of them. The fields create, currentTimeMillis
 * and lastMeetingInfo have no @SerializedName, so Gson maps them by their own names.
 * lastMeetingInfo nests a second MeetingItem. role is private, and setRole is the only member
 * shown that changes it.
 */
package cn.com.brivirio.rtclib.data

import android.os.Parcelable

import cn.com.brivirio.toolkit.enums.NumberType
import cn.com.brivirio.toolkit.utils.insertDelimiter
import cn.com.brivirio.twhmeeting.base.data.bean.User
import cn.com.brivirio.twhmeeting.base.data.enums.JoinType
import cn.com.brivirio.twhmeeting.base.data.enums.MeetingMode

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
open class MeetingItem(
    @SerializedName(value = "displayName")
    private val displayName: String? = "",
    @SerializedName(value = "id")
    //会议ID
    val meetingId: String? = "",
    @SerializedName(value = "meetingNum")
    //会议号
    var meetingNum: String? = "",
    @SerializedName(value = "roomUuid")
    val roomUuid: String? = "",
    @SerializedName(value = "ownerNickname")
    var ownerNickname: String? = "",
    @SerializedName(value = "role")
    //当前用户在会议中的角色
    private var role: String? = "",
    @SerializedName(value = "subject")
    var subject: String? = "", // 会议主题
    @SerializedName(value = "startTime")
    //会议开始时间
    val startTime: Long = 0,
    @SerializedName(value = "reservationStartTime")
    var reserveStartTime: Long = 0,
    @SerializedName(value = "startTimeStr")
    val startTimeStr: String? = "",
    @SerializedName(value = "weekday")
    val weekDay: String? = "",
    @SerializedName(value = "endTime")
    //会议结束时间
    private val endTime: Long = 0,
    @SerializedName(value = "reservationEndTime")
    var reserveEndTime: Long = 0,
    @SerializedName(value = "password")
    //会议密码
    var password: String? = "",

    //会议状态
    @SerializedName(value = "state")
    val state: MeetingStatus? = MeetingStatus.STATUS_READY,

    //参会类型
    @SerializedName(value = "joinType")
    val joinType: JoinType? = JoinType.TYPE_NEW,

    @SerializedName(value = "editable")
    //是否可编辑
    val isEditable: Boolean = false,

    @SerializedName(value = "type")
    var type: MeetingType? = MeetingType.IMMEDIATELY,

    @SerializedName("meetingMode")
    var meetingMode: MeetingMode? = MeetingMode.MEETING_MODE_STANDARD,

    @SerializedName(value = "signVoList")
    val meetingLabelList: MutableList<MeetingLabel>? = mutableListOf(),

    @SerializedName(value = "invitedUsers")
    var invitedUsers: MutableList<User>? = mutableListOf(),

    @SerializedName(value = "userIds")
    var userIds: String? = null,
    @SerializedName(value = "deptIds")
    var deptIds: String? = null,

    @SerializedName(value = "meetingModeName")
    val meetingModeName: String? = null,
    @SerializedName(value = "tenantName")
    val tenantName: String? = null, //tenant of meeting

    @JvmField
    var create: Boolean = false,
    @JvmField
    var currentTimeMillis: Long? = 0,
    @JvmField
    val lastMeetingInfo: MeetingItem? = null

) : Parcelable {
    // Recomputed on every read from the current meetingNum, so it follows any later change to that
    // var. It yields null when meetingNum is null. Otherwise insertDelimiter places the delimiters
    // according to NumberType.MEETING.
    val meetingNumFormat: String? get() {
        return meetingNum?.let {
            insertDelimiter(it, NumberType.MEETING)
        }
    }

    // Gives outside code write access to the private role, so a caller can replace it after
    // construction or parsing.
    fun setRole(role: String?) {
        this.role = role
    }
}
