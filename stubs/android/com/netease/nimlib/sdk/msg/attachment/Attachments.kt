// Stand-in for the vendor IM SDK (NIM, not served by any registry): message attachments; a file's url is where the stand-in server serves it.
package com.netease.nimlib.sdk.msg.attachment

interface MsgAttachment

open class FileAttachment : MsgAttachment {
  /** The local file a sent attachment is read from. */
  var path: String? = null
  var size = 0L
  var displayName: String? = null
  var extension: String? = null
  var md5: String? = null
  var url = ""
  var pathForSave: String? = null
  var thumbPathForSave: String? = null
}

class ImageAttachment : FileAttachment() {
  var width = 0
  var height = 0
}
