/*
 * Lists three meeting access modes, each with a code from 1 to 3, a Chinese title and a
 * description of who may join. Gson maps the JSON strings "1" to "3" to these constants, not the
 * constant names.
 */
package cn.com.brivirio.twhmeeting.base.data.enums

import com.google.gson.annotations.SerializedName

enum class MeetingMode(
    val mode: Int,
    val title: String,
    val description: String
) {

    /**
     * 标准会议模式
     */
    @SerializedName("1")
    MEETING_MODE_STANDARD(1, "标准会议", "开启后仅限企业通讯录内成员加入会议，成员可通过会议ID加入会议"),

    /**
     * 安全会议模式：仅被邀人员可以加入会议
     */
    @SerializedName("2")
    MEETING_MODE_SAFE(2, "安全会议", "开启后仅限受邀人加入，未邀请人员无法使用会议ID加入会议"),

    /**
     * 开放会议模式：所有人员均可加入会议
     */
    @SerializedName("3")
    MEETING_MODE_OPEN(3, "开放会议", "开启后允许外部访客加入会议，成员可通过会议ID加入会议")

}
