/*
 * Forwards upload progress to the dsl as sent bytes, total bytes and a percentage; for example,
 * 512 of 2048 bytes gives 25.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.net.UploadDsl

class CommitFeedBackRequestProgress(private val dsl: UploadDsl<String>) : Function2<Long, Long, Unit> {
    override fun invoke(p1: Long, p2: Long) {
        S.log("upload requestProgress $p1 / $p2")
        dsl.progress?.invoke(
            p1.toFloat(),
            p2.toFloat(),
            p1.toFloat() / p2.toFloat() * 100F
        )
    }
}
