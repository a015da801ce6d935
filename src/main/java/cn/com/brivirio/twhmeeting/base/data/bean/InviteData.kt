/*
 * A parcelable invite payload holding department strings and User entries; both lists are nullable
 * and default to empty.
 */
package cn.com.brivirio.twhmeeting.base.data.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InviteData(
    val deptList : List<String>? = arrayListOf(),
    var userList : List<User>? = arrayListOf(),
 ) : Parcelable
