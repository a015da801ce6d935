/*
 * Holds a single global set of MeetingStatusListener instances, exposed to Java as a static field.
 */
package cn.com.brivirio.rtclib.core.room

object MeetingStatusHolder {
    @JvmField
    val statusListenerSet: HashSet<MeetingStatusListener> = HashSet<MeetingStatusListener>()
}
