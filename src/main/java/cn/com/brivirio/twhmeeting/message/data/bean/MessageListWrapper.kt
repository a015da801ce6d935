/*
 * Parcelable page of grouped messages that starts at pageNum 1 with hasNextPage true and holds its
 * groups in a mutable rows list.
 */
package cn.com.brivirio.twhmeeting.message.data.bean

import android.os.Parcelable

import cn.com.brivirio.twhmeeting.meeting.data.BasePageInfo
import cn.com.brivirio.twhmeeting.message.data.MessageGroupWrapper

import kotlinx.parcelize.Parcelize

@Parcelize
data class MessageListWrapper(@JvmField val rows: MutableList<MessageGroupWrapper>) :
  BasePageInfo(pageNum = 1, hasNextPage = true), Parcelable {
  /**
   * The no-argument form starts with an empty rows list.
   */
  constructor() : this(rows = mutableListOf())
}
