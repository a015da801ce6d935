/*
 * Two page-state flags; only the whiteboard flag is readable outside the class.
 */
package cn.com.brivirio.twhmeeting.meeting.data.bean

data class SelfStateHolder(
    val isInWhiteBoardPage: Boolean,
    private val isInScreenSharePage: Boolean
)
