/*
 * Optional video and audio switches for a meeting. Null leaves a switch unset, and the class is
 * passable as a Parcel.
 */
package cn.com.brivirio.rtclib.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class MeetingOption (
        @JvmField
        var noVideo: Boolean? = null,
        @JvmField
        var noAudio: Boolean? = null
) : Parcelable {
    companion object
}
