/*
 * Singleton factory function that returns a fresh MeetingMemberAdapter each time it is invoked.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

import cn.com.brivirio.twhmeeting.view.activity.meeting.adapter.MeetingMemberAdapter

object MemberAdapterInit : () -> MeetingMemberAdapter {
    override fun invoke() = MeetingMemberAdapter()
}
