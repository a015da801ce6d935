/*
 * Parcelable banner entry that pairs a banner type with an optional meeting; the class is open, so
 * subclasses can extend it.
 */
package cn.com.brivirio.twhmeeting.meeting.data.bean

import android.os.Parcelable
import cn.com.brivirio.rtclib.data.MeetingItem
import cn.com.brivirio.twhmeeting.meeting.data.enums.BannerType
import kotlinx.parcelize.Parcelize

@Parcelize
open class HomeBannerItem(
    val bannerType: BannerType,
    val meetingItem: MeetingItem?

) : Parcelable {
    /**
     * The no-argument constructor builds a time banner with no meeting attached.
     */
    constructor() : this(BannerType.BANNER_TYPE_TIME, null)
}
