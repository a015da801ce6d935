// Stand-in for the vendor IM SDK (NIM, not served by any registry): the message type and attachment transfer progress.
package com.netease.nimlib.sdk.msg.model

interface IMMessage {
  val uuid: String
  val sessionId: String
  val fromAccount: String?
}

class AttachmentProgress(val uuid: String, val transferred: Long, val total: Long)
