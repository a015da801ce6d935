/*
 * Serializes a MeetingControl of the given type to JSON, stamped with the local member's uuid, or
 * null when there is none.
 */
package cn.com.brivirio.rtclib.core.room.data

import cn.com.brivirio.rtclib.helper.RoomContext
import cn.com.brivirio.toolkit.utils.GsonUtils

object MeetingControlMessenger {

    @JvmStatic
    fun buildControlMessage(type: Int): String {
        val data = MeetingControl(type, RoomContext.localMember?.uuid)
        return GsonUtils.toJson(data)!!
    }

}
