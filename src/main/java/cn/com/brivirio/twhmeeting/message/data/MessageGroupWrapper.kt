/*
 * Parcelable Gson model that pairs a createTime string with the list of MessageItem rows grouped
 * under it.
 */
package cn.com.brivirio.twhmeeting.message.data

import android.os.Parcelable

import cn.com.brivirio.twhmeeting.message.data.bean.MessageItem

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class MessageGroupWrapper(
  @SerializedName("createTime")
  val createTime: String,
  @SerializedName("messageRows")
  val messageRows: List<MessageItem>
) : Parcelable
