/*
 * Logs how much of an upload's response has been read, bytes so far against the total.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.toolkit.S

/**
 * Response progress is only logged and never passed to the dsl.
 */
object CommitFeedBackResponseProgress : Function2<Long, Long, Unit> {
    override fun invoke(p1: Long, p2: Long) {
        S.log("upload responseProgress $p1 / $p2")
    }
}
