/*
 * Converts Fuel's byte counts for an upload into Floats and a percentage, logs them, and forwards
 * all three to the DSL's optional progress callback.
 */
package cn.com.brivirio.twhmeeting.model

import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.net.UploadDsl

/**
 * UploadRequestProgress ：上传请求进度回调
 */
class UploadRequestProgress(private val dsl: UploadDsl) : (Long, Long) -> Unit {

    override operator fun invoke(bytesSentTotal: Long, contentLength: Long) {

        S.log("upload requestProgress $bytesSentTotal / $contentLength")
        // 请求进度
        val alreadyUploaded = bytesSentTotal.toFloat()
        val uploadTotal = contentLength.toFloat()
        // For example, 512 of 2048 bytes gives 25.0. A contentLength of 0 yields NaN or Infinity.
        val alreadyUploadedPercentage = (alreadyUploaded / uploadTotal) * 100.0f

        dsl.progress?.invoke(alreadyUploaded, uploadTotal, alreadyUploadedPercentage)

    }

}
