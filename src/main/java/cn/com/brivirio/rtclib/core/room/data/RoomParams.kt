/*
 * Carries a meeting item and an optional option as a Parcelable, so it can travel in Intents.
 */
package cn.com.brivirio.rtclib.core.room.data

import android.os.Parcelable

import cn.com.brivirio.rtclib.data.MeetingItem
import cn.com.brivirio.rtclib.data.MeetingOption

import kotlinx.parcelize.Parcelize

@Parcelize
data class RoomParams(
    var item: MeetingItem,
    var option: MeetingOption?,

    ) : Parcelable
