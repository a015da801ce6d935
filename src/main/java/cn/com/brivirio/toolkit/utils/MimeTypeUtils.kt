/*
 * Holds fixed lookup tables for attachments: image MIME types, document MIME types and document
 * icon drawables keyed by the same extension names, and a list of image extensions.
 */
package cn.com.brivirio.toolkit.utils

import cn.com.brivirio.toolkit.R

object MimeTypeUtils {
    val list = listOf(
        "image/png",
        "image/jpeg",
        "image/jpg",
        "image/bmp",
        "image/x-ms-bmp",
        "image/vnd.wap.wbmp",
        "image/gif",
        "image/webp"
    )
    val docMap = mapOf(
        "txt" to "text/plain",
        "pdf" to "application/pdf",
        "doc" to "application/msword",
        "excel" to "application/vnd.ms-excel",
        "ppt" to "application/vnd.ms-powerpoint"
    )
    /**
     * Keys match docMap, so one key finds both a MIME type and an icon. A key in neither map gives
     * null.
     */
    val iconMap = mapOf(
        "txt" to R.drawable.icon_chat_file_txt,
        "pdf" to R.drawable.icon_chat_file_pdf,
        "doc" to R.drawable.icon_chat_file_word,
        "excel" to R.drawable.icon_chat_file_excel,
        "ppt" to R.drawable.icon_chat_file_ppt
    )
    // 根据云信支持的图片格式过滤
    val nimImageType = arrayOf("jpg", "jpeg", "png", "bmp", "webp")
}
