/*
 * Deprecated, parcelable record of one meeting: its ids, number, subject, password, host, start
 * time, duration, lock state and the nullable custom type, status and join type. @Parcelize builds
 * the Parcel writing and reading from the primary constructor's properties, so an instance can be
 * put into a Bundle or Intent.
 */
package cn.com.brivirio.rtclib.data

import android.os.Parcelable
import cn.com.brivirio.twhmeeting.base.data.enums.JoinType
import kotlinx.parcelize.Parcelize

/**
 * @desc   会议信息
 */
@Deprecated("已经替代")
@Parcelize
data class MeetingInfo(

    val meetingUniqueId: Long,

    /** 会议ID */
    val meetingId: String,

    /** 会议号码 */
    val meetingNum: String,

    /** 会议主题 */
    val meetingSubject: String,

    /** 会议密码 */
    val password: String,

    /** roomId */
    val roomId: String,

    /** 主持人昵称 */
    val hostNickName: String,

    /** 会议开始时间 */
    val startTime: Long,

    /** 会议时长 */
    val duration: Long,

    /** 是否是主持人 */
    val isHost: Boolean,

    /** 会议是否锁定 */
    val isLocked: Boolean,

    /** 主持人用户的ID */
    val hostUserId: String,

    /** 会议类型（自定义） */
    val type: MeetingType?,

    /** 会议状态(自定义) */
    val status: MeetingStatus?,

    /** 加入类型(自定义) */
    val joinType: JoinType?,

): Parcelable {

    /**
     * No-argument constructor that fills zeros, empty strings and false, and sets IMMEDIATELY,
     * STATUS_READY and TYPE_NEW, so the three nullable enum fields start non-null.
     */
    constructor(
        ) : this(
        0,
        "",
        "",
        "",
        "",
        "",
        "",
        0,
        0,
        false,
        false,
        "",
        MeetingType.IMMEDIATELY,
        MeetingStatus.STATUS_READY,
        JoinType.TYPE_NEW
    )
}
