/*
 * Member view for the small window; returning TYPE_WINDOW_SMALL makes the base class use the LOW
 * stream.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting.view

import android.annotation.SuppressLint
import android.content.Context

import androidx.constraintlayout.widget.ConstraintLayout

import cn.com.brivirio.rtclib.core.room.data.MemberType
import cn.com.brivirio.toolkit.utils.ScreenUtil

/**
 * 小窗口视图封装
 */
@Deprecated("")
@SuppressLint("ViewConstructor")
class SmallVideoView(context: Context) : BaseMemberView(context) {

    override fun getMemberType(): MemberType {
        return MemberType.TYPE_WINDOW_SMALL
    }

    /**
     * 常规布局，当前小窗
     */
    private val marginLayoutParams: ConstraintLayout.LayoutParams
        get() = ConstraintLayout.LayoutParams(0, 0).apply {
            // The getter builds new params on each access. In ConstraintLayout a 0 by 0 size means
            // match-constraint, and the margins are converted from dp to pixels.
            marginEnd = ScreenUtil.dp2Px(context, 35f).toInt()
            topMargin = ScreenUtil.dp2Px(context, 110f).toInt()
        }
}
