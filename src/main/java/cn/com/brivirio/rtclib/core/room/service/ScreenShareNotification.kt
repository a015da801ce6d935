/*
 * Declares an empty interface named ScreenShareNotification, with no members.
 */
package cn.com.brivirio.rtclib.core.room.service

interface ScreenShareNotification
