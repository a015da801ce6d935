/*
 * An immutable pair of strings; @JvmField exposes both as plain Java fields without getters.
 */
package cn.com.brivirio.twhmeeting.data.event

data class WeChatLoginEvent(
    @JvmField val action: String,
    @JvmField val code: String
)
