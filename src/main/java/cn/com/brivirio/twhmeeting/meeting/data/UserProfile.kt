/*
 * Pairs a token, an expire value and a uid with a nullable, reassignable Profile; all of it is
 * Parcelable.
 */
package cn.com.brivirio.twhmeeting.meeting.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserProfile(
    val expire: Long,
    var profile:Profile?,
    val token: String,
    val uid: Long
):Parcelable
