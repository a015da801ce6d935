/*
 * Adapts a room-member callback into a function object that passes each received member straight
 * to the activity's becomeHost.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import androidx.databinding.ViewDataBinding

import com.netease.yunxin.kit.roomkit.api.NERoomMember

class InitObserverHostHandler(private val activity: BaseMeetingActivity<ViewDataBinding>) :
    (NERoomMember) -> Unit {
    override fun invoke(it: NERoomMember) {
        activity.becomeHost(it)
    }
}
