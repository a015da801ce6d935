/*
 * Lists the two actions that can be taken on messages, each pairing a string code with a display
 * name.
 */
package cn.com.brivirio.twhmeeting.message.data.enums

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
enum class MessageActionType(val type: String, val typeName: String) : Parcelable {
    MESSAGE_ACTION_TYPE_READ("isRead", "消息已读"),
    MESSAGE_ACTION_TYPE_DELETE("clearAll", "清空消息"),
}
