/*
 * Does nothing when invoked; usable wherever a no-argument action is required.
 */
package cn.com.brivirio.twhmeeting.meeting.view

object InitObserverNoopAction : () -> Unit {
    override fun invoke() {
    }
}
