package cn.com.brivirio.rtclib.core.refractor

/**
 * This is a different type from cn.com.brivirio.rtclib.core.room.RoomService, so imports must name the
 * right package.
 */
interface RoomService
