/*
 * No-op callback with the three-Float shape that UploadRequestProgress passes to dsl.progress.
 */
package cn.com.brivirio.twhmeeting.model

/**
 * UploadProgressIgnored ：不关注进度的进度回调
 */
object UploadProgressIgnored : (Float, Float, Float) -> Unit {
    override operator fun invoke(p1: Float, p2: Float, p3: Float) {
        // 不关注进度
    }
}
