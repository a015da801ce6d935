/*
 * Callback holder for Api.download; every slot is optional, start and end bracket the transfer,
 * and end runs before ok or fail.
 */
package cn.com.brivirio.toolkit.net

import java.io.File

internal class DownloadDsl {

    var progress: ((progress: Float, current: Float, total: Float) -> Unit)? = null //下载进度，当前下载字节进度

    var start: ((start: Boolean) -> Unit)? = null //下载任务开始

    var end: ((end: Boolean) -> Unit)? = null //下载任务结束

    var ok: ((file: File) -> Unit)? = null //下载成功回调

    var fail: ((message: String) -> Unit)? = null //下载失败回调
}
