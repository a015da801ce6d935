/*
 * Abstract FrameLayout base for a room member's view. Each subclass reports its window type, which
 * sets the stream type: HIGH only for TYPE_WINDOW_BIG, LOW otherwise. The assigned member supplies
 * the user id.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting.view

import android.content.Context
import android.widget.FrameLayout

import cn.com.brivirio.rtclib.core.room.data.MemberType
import cn.com.brivirio.rtclib.helper.VideoViewHelper

import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.model.NEVideoStreamType

/**
 * 被显示的成员View接口
 */
@Deprecated("")
abstract class BaseMemberView protected constructor(context: Context) : FrameLayout(context), RoomVideoView {

    /**
     * Must be assigned before it is read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var roomUuid: String

    /**
     * Stays null until a member is set, and while null getUserId returns null.
     */
    var member: NERoomMember? = null

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * 获取窗口类型
     */
    abstract fun getMemberType(): MemberType

    /**
     * 获取用户ID
     */
    fun getUserId() = member?.uuid

    /**
     * 成员头像分割策略
     */
    private val avatarDivision by lazy {
        // Computed once, on first access, from the concrete subclass: SmallVideoView gives 2,
        // GalleryItemVideoView 3, BigVideoView 5, and any other subclass 2.
        when (this) {
            is SmallVideoView -> 2
            is GalleryItemVideoView -> 3
            is BigVideoView -> 5
            else -> 2
        }
    }

    /**
     * 获取视频流类型
     */
    private val streamType: NEVideoStreamType
        get() = if (getMemberType() == MemberType.TYPE_WINDOW_BIG) NEVideoStreamType.HIGH else NEVideoStreamType.LOW

    /**
     * 获取视频View辅助类
     */
    private val videoViewHelper by lazy { VideoViewHelper() }
}
