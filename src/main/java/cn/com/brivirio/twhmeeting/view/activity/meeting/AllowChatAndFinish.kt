/*
 * Callback that sets the view model's allowChat to true, whatever value is passed, and then
 * finishes the activity.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

class AllowChatAndFinish(
    private val model: MeetingRoomViewModel,
    private val activity: TwhMeetingActivity,
) : (Boolean?) -> Unit {
    override fun invoke(allow: Boolean?) {
        model.allowChat = true
        activity.finish()
    }
}
