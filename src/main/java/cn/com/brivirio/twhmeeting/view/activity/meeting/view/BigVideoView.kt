/*
 * Member view for the big window; returning TYPE_WINDOW_BIG makes the base class choose the HIGH
 * video stream.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting.view

import android.annotation.SuppressLint
import android.content.Context

import cn.com.brivirio.rtclib.core.room.data.MemberType

/**
 * 大窗口视图封装
 */
@Deprecated("")
@SuppressLint("ViewConstructor")
class BigVideoView(context: Context) : BaseMemberView(context) {

    override fun getMemberType(): MemberType {
        return MemberType.TYPE_WINDOW_BIG
    }
}
