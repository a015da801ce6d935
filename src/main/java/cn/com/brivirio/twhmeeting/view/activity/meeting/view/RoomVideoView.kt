package cn.com.brivirio.twhmeeting.view.activity.meeting.view

/**
 * 视频显示接口
 */
@Deprecated("")
interface RoomVideoView
