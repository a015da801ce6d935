/*
 * Response-progress callback for uploads that only logs bytes read against content length and
 * forwards nothing.
 */
package cn.com.brivirio.twhmeeting.model

import cn.com.brivirio.toolkit.S

/**
 * UploadResponseProgress ：上传回复进度回调
 */
object UploadResponseProgress : (Long, Long) -> Unit {
    override operator fun invoke(bytesReadTotal: Long, contentLength: Long) {
        S.log("upload responseProgress $bytesReadTotal / $contentLength")
    }
}
