/*
 * Parcelable upload entry holding an item type and a mutable, nullable image resource string that
 * can be set later.
 */
package cn.com.brivirio.twhmeeting.meeting.data.bean

import android.os.Parcelable
import cn.com.brivirio.twhmeeting.meeting.data.enums.UploadPictureType
import kotlinx.parcelize.Parcelize

@Parcelize
data class UploadPictureItem(
    val itemType: UploadPictureType,
    var imageResource: String?
) : Parcelable
