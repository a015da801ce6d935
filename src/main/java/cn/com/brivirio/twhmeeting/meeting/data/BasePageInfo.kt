/*
 * Parcelable paging state that defaults to page 1 and assumes a next page exists.
 */
package cn.com.brivirio.twhmeeting.meeting.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
open class BasePageInfo(
    val pageNum: Int = 1,
    val hasNextPage: Boolean = true
) : Parcelable
