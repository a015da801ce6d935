/*
 * An empty class implementing the member-less RtcService interface.
 */
package cn.com.brivirio.rtclib.core.refractor

class RtcServiceImpl : RtcService
