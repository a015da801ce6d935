/*
 * Holds a SIP cid string, which stays null when the value is absent.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class SipCidProperty(
  val sipCid: String?
)
