/*
 * Callback that works out the chat permission from a root config JSON string and then refreshes
 * the activity's chat barrage status.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

import cn.com.brivirio.toolkit.utils.GsonUtils
import cn.com.brivirio.twhmeeting.meeting.data.bean.MeetingConfig
import cn.com.brivirio.twhmeeting.meeting.data.bean.RootConfig

class ApplyRootChatConfig(
    private val model: MeetingRoomViewModel,
    private val activity: TwhMeetingActivity,
) : (RootConfig?) -> Unit {
    override fun invoke(config: RootConfig?) {
        // Chat is allowed when there is no root config string. Otherwise the parsed MeetingConfig
        // must be non-null and report chatEnable, because && binds tighter than ||.
        val p = GsonUtils.fromJson(
            MeetingConfig::class.java, config?.rootConfig
        ) as MeetingConfig?
        model.allowChat = (config?.rootConfig == null) || (p != null) && p.chatEnable()
        activity.updateMeetingChatBarrageStatus()
    }
}
