/*
 * Meeting access setting with display text; access is allowed only when status equals "0".
 */
package cn.com.brivirio.twhmeeting.meeting.data.bean

data class MeetingSetting(
    private var status: String,
    var title: String,
    var content: String,
    var url: String,
) {
    /** 是否允许会议开启 **/
    val allowAccess: Boolean
        get() = status == "0"
}
