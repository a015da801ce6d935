/*
 * Holds basic meeting data, with fields mapped by Gson through SerializedName, where the JSON keys
 * reservationStartTime and reservationEndTime fill the reserve fields; the class can also be
 * written to a Parcel.
 */
package cn.com.brivirio.rtclib.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * 会议基础信息
 */
@Parcelize
data class MeetingBaseInfo(
    @SerializedName("meetingNum")
    private var meetingNum :String?,
    @SerializedName("subject")
    private var subject :String?,
    @SerializedName("startTime")
    private var startTime: Long,
    @SerializedName("reservationStartTime")
    private var reserveStartTime: Long,
    @SerializedName("endTime")
    private var endTime: Long,
    @SerializedName("reservationEndTime")
    private var reserveEndTime: Long,
    @SerializedName("state")
    private var state: MeetingStatus?,
    @SerializedName("password")
    private var password: String?,
    val hasPassword: String?
) : Parcelable {
    /**
     * The no-argument constructor gives empty strings, zero for every time, STATUS_READY and
     * hasPassword "0".
     */
    constructor() : this("", "", 0, 0, 0,0, MeetingStatus.STATUS_READY, "", "0")
}
