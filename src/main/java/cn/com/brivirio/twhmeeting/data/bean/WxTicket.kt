/*
 * All four fields are nullable and default to null, so any can be omitted.
 */
package cn.com.brivirio.twhmeeting.data.bean

data class WxTicket(
    val appId: String? = null,
    val nonce: String? = null,
    val timestamp: String? = null,
    val sign: String? = null,
)
