/*
 * Holds a mutable list of meeting groups and passes the fixed values 1 and true to BasePageInfo.
 */
package cn.com.brivirio.twhmeeting.meeting.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MeetingListWrapper(
    val rows: MutableList<MeetingGroupWrapper>,
):BasePageInfo(1,true), Parcelable{
    /**
     * The no-argument constructor starts with an empty list.
     */
    constructor():this(ArrayList())
}
