package cn.com.brivirio.twhmeeting.meeting.data.event

/**
 * 父容器单击事件
 */
class SingleTapEvent
