/*
 * Handles a triple whose first element is a property key: it may clear one of the activity's media
 * consent flags, then shows a two-button popup built from the other two elements.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import androidx.databinding.ViewDataBinding

import cn.com.brivirio.rtclib.core.room.property.AudioControlProperty
import cn.com.brivirio.rtclib.core.room.property.VideoControlProperty

class InitObserverTripleHandler(private val activity: BaseMeetingActivity<ViewDataBinding>) :
    (Triple<String, String, String>) -> Unit {
    override fun invoke(it: Triple<String, String, String>) {
        // Only the audio or video control keys clear a flag. Any other key skips straight to the
        // popup.
        if (it.first == AudioControlProperty.key) {
            activity.agreeMyAudio = false
        } else if (it.first == VideoControlProperty.key) {
            activity.agreeMyVideo = false
        }

        // The popup text puts the second and third elements on separate lines. The accept action
        // receives the whole triple, while the dismiss action is passed as one shared instance
        // rather than built per call.
        activity.dialogHelper.buildBothButtonPopup(activity, "${it.second}\n${it.third}",
            "举手申请",
            "知道了",
            InitObserverAcceptAction(it, activity),
            InitObserverDismissAction
        ).show()
    }
}
