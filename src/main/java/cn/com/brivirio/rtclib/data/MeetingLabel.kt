/*
 * A meeting label's name and color, passable between components as a Parcel.
 */
package cn.com.brivirio.rtclib.data

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class MeetingLabel(
    val name: String,
    val color: String
) : Parcelable
