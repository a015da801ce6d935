/*
 * Parcelable home banner entry that pairs a banner kind with an optional meeting, with parcel code
 * generated by Parcelize.
 */
package cn.com.brivirio.twhmeeting.data.bean

import android.os.Parcelable
import cn.com.brivirio.rtclib.data.MeetingItem
import cn.com.brivirio.twhmeeting.enums.BannerType
import kotlinx.parcelize.Parcelize

@Parcelize
class HomeBannerItem(
    val bannerType: BannerType ,
    val meetingItem: MeetingItem? ) : Parcelable{
    /**
     * The no-argument constructor gives a time banner with no meeting attached.
     */
    constructor() : this(BannerType.BANNER_TYPE_TIME, null)
}
