/*
 * A plain mutable holder; callers replace or edit optionList directly.
 */
package cn.com.brivirio.twhmeeting.ui.model

/**
 * 会议操作栏：按顺序显示的操作项
 */
class MeetingActionBar {
    var optionList: ArrayList<MeetingActionBarOption> = arrayListOf()
}
