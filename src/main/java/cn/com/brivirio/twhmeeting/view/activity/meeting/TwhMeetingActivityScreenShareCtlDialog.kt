/*
 * Attaches the screen-share control fragment to the parentRelative container, creating it and
 * caching it on the activity the first time.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.view.fragment.dialog.ScreenShareCtlDialogFragment

/**
 * 将屏幕共享控制片段加入 parentRelative 容器，片段不存在时先创建并保存。
 */
internal fun TwhMeetingActivity.showScreenShareCtlDialogFragment() {
    val targetContainerId = R.id.parentRelative
    val f = this.screenShareCtlDialogFragment ?: ScreenShareCtlDialogFragment().also {
        this.screenShareCtlDialogFragment = it
    }
    // If the fragment is already added, it is removed and re-added in one transaction, so it never
    // sits in the container twice.
    supportFragmentManager.beginTransaction()
        .apply { if (f.isAdded) remove(f) }
        .add(targetContainerId, f)
        .commit()
}
