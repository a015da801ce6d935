/*
 * Carries an integer state code together with an open flag.
 */
package cn.com.brivirio.rtclib.data

class RtcUpdateEvent(val state: Int, val open: Boolean) {
    companion object
}
