/*
 * Parcelable meeting number and password, either of which may be null.
 */
package cn.com.brivirio.twhmeeting.data.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FromWxMeetingInfo(
    var meetingNum: String?,
    var meetingPassword: String?
): Parcelable
