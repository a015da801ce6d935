/*
 * Callback holder for Api.upload; progress receives the percent, bytes read and total bytes as
 * floats on the main thread, and ok and fail receive the parsed ResultData.
 */
package cn.com.brivirio.toolkit.net

class UploadDsl<T> {
    //上传进度
    var progress: ((progress: Float, current: Float, total: Float) -> Unit)? = null

    //请求成功回调
    var ok: ((data: ResultData<T>) -> Unit)? = null

    //请求失败回调
    var fail: ((data: ResultData<T>) -> Unit)? = null

    fun progress(data: (progress: Float, current: Float, total: Float) -> Unit) {
        progress = data
    }

    fun ok(data: (data: ResultData<T>) -> Unit) {
        ok = data
    }

    fun fail(data: (data: ResultData<T>) -> Unit) {
        fail = data
    }
}
