/*
 * Parcelable pairing of a meeting query type with a flag that can be changed to mark it selected.
 */
package cn.com.brivirio.twhmeeting.data.bean

import android.os.Parcelable

import cn.com.brivirio.twhmeeting.meeting.data.enums.MeetingQueryType

import kotlinx.parcelize.Parcelize

@Parcelize
data class MeetingListType(val type: MeetingQueryType, var isSelected: Boolean) : Parcelable
