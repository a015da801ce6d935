/*
 * Single-method callback that is handed an NECustomMessage when one arrives.
 */
package com.netease.yunxin.kit.roomkit.api.service

interface NEMessageChannelListener {
  fun onReceiveCustomMessage(message: NECustomMessage)
}
