/*
 * Exposes one process-wide NEMeetingRoomInstance through MeetingKit.get(), created by a lazy
 * delegate on the first call.
 */
package cn.com.brivirio.rtclib.core.room

import cn.com.brivirio.rtclib.core.room.impl.NEMeetingRoomInstance

/**
 * 会议实例的全局入口，首次获取时懒加载创建
 */
interface MeetingKit {
    companion object {
        private val instance: NEMeetingRoomInstance by lazy {
            NEMeetingRoomInstance()
        }

        fun get(): NEMeetingRoomInstance = instance

    }
}
