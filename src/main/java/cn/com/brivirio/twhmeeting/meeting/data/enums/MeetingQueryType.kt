/*
 * Meeting list queries (pinned, current, history and instant) with codes 1 to 4; Parcelize lets a
 * value travel in a Bundle or Intent.
 */
package cn.com.brivirio.twhmeeting.meeting.data.enums

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 会议类型枚举
 */
@Parcelize
enum class MeetingQueryType(val type: Int, val typeName:String):Parcelable {
    MEETING_QUERY_TYPE_BANNER(1,"置顶会议"),
    MEETING_QUERY_TYPE_CURRENT(2, "当前会议"),
    MEETING_QUERY_TYPE_HISTORY(3,"历史会议"),
    MEETING_QUERY_TYPE_IMMEDIATE(4,"即时会议"),
}
