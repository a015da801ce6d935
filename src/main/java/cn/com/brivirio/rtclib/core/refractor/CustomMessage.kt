/*
 * Holds a room id, uuid, command id and payload, each untyped and nullable.
 */
package cn.com.brivirio.rtclib.core.refractor

data class CustomMessage(
    val roomId: Any?,
    val uuid: Any?,
    val commandId: Any?,
    val data: Any?
)
