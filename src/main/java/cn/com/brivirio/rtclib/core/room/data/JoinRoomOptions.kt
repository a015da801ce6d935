/*
 * Declares a class with no properties, so instances differ only by identity.
 */
package cn.com.brivirio.rtclib.core.room.data

class JoinRoomOptions(
)
