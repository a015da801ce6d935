/*
 * Parcelable Gson model for one message entry, with its type mapped to MessageQueryType and its
 * read flag kept as a raw integer behind a Boolean accessor.
 */
package cn.com.brivirio.twhmeeting.message.data.bean

import android.os.Parcelable

import cn.com.brivirio.twhmeeting.message.data.enums.MessageQueryType

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class MessageItem(
  @SerializedName("id") val id: String,
  @SerializedName("type") val type: MessageQueryType,
  @SerializedName("createTime") val createTime: String,
  @SerializedName("title") val title: String,
  @SerializedName("content") val content: String,
  @SerializedName("url") val url: String,
  @SerializedName("meetingId") val meetingId: String,
  @SerializedName("isRead") private val read: Int
) : Parcelable {

  /**
   * Only the value 1 counts as read, so 0 or any other number gives false.
   */
  val isRead: Boolean get() = read == 1
}
