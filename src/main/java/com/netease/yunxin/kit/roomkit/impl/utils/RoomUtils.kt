/*
 * Builds chatroom tag strings. One is a one-element JSON array holding the first fixed tag when
 * the input equals it, and the second otherwise. The other is an expression that matches either
 * tag.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import android.text.TextUtils
import org.json.JSONArray

object RoomUtils {

  fun getChatroomTags(tag: String?): String {
    val array = JSONArray()

    if (TextUtils.equals("2E57BC78A5854B26AD3C", tag)) {
      array.put("2E57BC78A5854B26AD3C")
    } else {
      array.put("ADA39917066A48989A77")
    }
    return array.toString()
  }

  fun getChatroomNotifyTags(): String {
    return " {\"tag\": \"2E57BC78A5854B26AD3C\"} or {\"tag\": \"ADA39917066A48989A77\"}"
  }

}
