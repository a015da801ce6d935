/*
 * Declares an empty interface that RtcServiceImpl implements.
 */
package cn.com.brivirio.rtclib.core.refractor

interface RtcService
