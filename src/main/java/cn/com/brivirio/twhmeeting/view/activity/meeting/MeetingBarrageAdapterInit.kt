/*
 * Singleton factory function that returns a new MeetingChatBarrageAdapter on each call.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

import cn.com.brivirio.twhmeeting.view.adapter.MeetingChatBarrageAdapter

object MeetingBarrageAdapterInit : () -> MeetingChatBarrageAdapter {
    override fun invoke() = MeetingChatBarrageAdapter()
}
