/*
 * Parcelable value that pairs a Long id with a Long timestamp.
 */
package cn.com.brivirio.rtclib.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class MeetingShot(
    val id: Long,
    val timestamp: Long
):Parcelable
