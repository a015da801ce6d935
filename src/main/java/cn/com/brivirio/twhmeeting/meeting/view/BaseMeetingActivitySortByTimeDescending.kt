/*
 * Orders chat messages newest first by comparing their times with the arguments swapped, so equal
 * times compare as 0.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage

import kotlin.comparisons.compareValues

class BaseMeetingActivitySortByTimeDescending : Comparator<NERoomChatMessage> {
    override fun compare(o1: NERoomChatMessage, o2: NERoomChatMessage): Int{
        val time1 = o1.time
        val time2 = o2.time
        // For example, times 5 and 9 give compareValues(9, 5) > 0, so the message at 9 sorts
        // first.
        return compareValues(time2, time1)
    }
}
