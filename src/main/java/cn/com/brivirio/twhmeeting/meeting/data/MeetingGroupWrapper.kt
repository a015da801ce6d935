/*
 * Groups meeting items under one weekday label and one start time, held both as display text and
 * as a Long.
 */
package cn.com.brivirio.twhmeeting.meeting.data

import android.os.Parcelable
import cn.com.brivirio.rtclib.data.MeetingItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class MeetingGroupWrapper(
    val weekDay: String,
    val startTimeStr: String,
    val startTime: Long,
    val meetingRows: MutableList<MeetingItem>,
):Parcelable
