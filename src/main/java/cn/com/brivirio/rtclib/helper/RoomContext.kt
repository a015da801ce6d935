/*
 * Resolves the current room on every access: a stored room id selects the room service, room
 * properties and member lists from MeetingKit and NERoomKit, and nothing but that id is kept
 * between calls. setRoomUuid has to run before the getters return the intended room, and release
 * clears the id along with the video-stream callbacks and member observers. Room-wide audio and
 * video control states are read by prefix-matching the stored property strings. Member queries
 * combine the local member with the SDK's remote list.
 */
package cn.com.brivirio.rtclib.helper

import cn.com.brivirio.rtclib.TwhMeeting
import cn.com.brivirio.rtclib.core.room.MeetingKit
import cn.com.brivirio.rtclib.core.room.data.MeetingReply
import cn.com.brivirio.rtclib.core.room.impl.NEMeetingRoomImpl
import cn.com.brivirio.rtclib.core.room.property.AudioControlProperty
import cn.com.brivirio.rtclib.core.room.property.PropertyKeys
import cn.com.brivirio.rtclib.core.room.property.VideoControlProperty
import cn.com.brivirio.rtclib.ext.isHandUp
import cn.com.brivirio.rtclib.ext.isMySelf
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.cache.SharedPref
import cn.com.brivirio.toolkit.utils.GsonUtils

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.service.NERoomService

object RoomContext {

    /**
     * Read and written through the SharedPref delegate under the key room_id; every getter below
     * resolves the room from this value at call time, so changing it redirects all of them at
     * once.
     */
    var mRoomId:String by SharedPref("room_id", "")

    /** Makes [roomUuid] the current room. */
    fun setRoomUuid(roomUuid: String) {
        mRoomId = roomUuid
    }

    val roomService: NEMeetingRoomImpl
        get() = MeetingKit.get().getRoomService(mRoomId)

    /**
     * Raw value of the focus room property, or null when that property is not set.
     */
    val focus: String?
        get() = MeetingKit.get().getRoomService(mRoomId).getRoomProperties().get(PropertyKeys.KEY_FOCUS.key)

    val localMember: NERoomMember?
        get() = roomService.localMember

    val memberScreenSharing: NERoomMember?
        get() {
            // The first remote member able to render a screen share is looked up but not used
            val remoteSharingMember = remoteMembers.firstOrNull { member -> member.canRenderShareScreen() }
            return members.firstOrNull { member -> member.isSharingScreen }
        }

    val memberWhiteBoardSharing: NERoomMember?
        get() = members.firstOrNull { member -> member.isSharingWhiteboard }


    val members: ArrayList<NERoomMember>
        get() {
            // The local member comes first, followed by the remote members in SDK order; for
            // example one local and two remotes give a list of 3 with the local member at index 0,
            // and with no local member only the remotes remain.
            val members = ArrayList<NERoomMember>()
            val roomMembers = remoteMembers
            localMember?.let {
                members.add(it)
            }
            members.addAll(roomMembers)
            return members
        }

    fun getMember(userId: String?): NERoomMember? {
        // A null id returns null at once; the local uuid is compared before the remote list is
        // searched.
        if (userId == null) {
            return null
        }
        if (userId == roomService.localMember?.uuid) {
            return localMember
        }
        val roomContext = NERoomKit.getInstance().getService(NERoomService::class.java)
            .getRoomContext(mRoomId)
        val roomMembers = roomContext?.remoteMembers ?: emptyList()
        return roomMembers.firstOrNull { userId == it.uuid }
    }

    fun getNERoomContext(roomId: String = mRoomId): NERoomContext? {
        return NERoomKit.getInstance().getService(NERoomService::class.java).getRoomContext(roomId)
    }

    val offNotAllowSelfAudioOn: Boolean
        get() {
            val localProperties = roomService.getRoomProperties()
            val property = localProperties[AudioControlProperty.key]
            // True only when the property exists and starts with the offNotAllowSelfOn prefix; a
            // missing property yields false.
            return property?.startsWith(AudioControlProperty.offNotAllowSelfOn) ?: false
        }

    suspend fun lowerMyHand() {
        // Returns early when the hand is already down, so MemberContext.lowerMyHand is only called
        // for a raised hand.
        if (!MemberContext.isLocalMemberHandUp()) return
        MemberContext.lowerMyHand()
    }

    val offNotAllowSelfVideoOn: Boolean
        get() {
            val localProperties = roomService.getRoomProperties()
            val property = localProperties[VideoControlProperty.key]
            return property?.startsWith(VideoControlProperty.offNotAllowSelfOn) ?: false
        }

    suspend fun openAllMemberVideo() {
        // The written value is the disable prefix, the current time in milliseconds and the local
        // uuid joined by underscores, such as prefix_12345_abc; with no local member the last part
        // becomes the text null.
        val updateRoomProperty = roomService.updateRoomProperty(
            VideoControlProperty.key,
            VideoControlProperty.disable + "_" + System.currentTimeMillis() + "_" + localMember?.uuid
        )
        // The outcome is only shown as a toast, and a failure is not retried.
        if (updateRoomProperty.isSuccess) {
            S.toastInfo(TwhMeeting.getAppContext(), "您已请求全体打开视频")
        } else {
            S.toastInfo(TwhMeeting.getAppContext(), "全体打开视频失败")
        }
    }

    val remoteMembers: List<NERoomMember>
        get() {
            val roomContext = NERoomKit.getInstance().getService(NERoomService::class.java)
                .getRoomContext(mRoomId)
            return roomContext?.remoteMembers ?: emptyList()
        }

    fun hasOtherWhiteBoardSharing(): Boolean {
        val shareMember = members.firstOrNull { it.isSharingWhiteboard }
        // Only the first whiteboard-sharing member is considered; if that member is the local one
        // the result is false.
        return shareMember != null && !shareMember.isMySelf()
    }

    fun hasOtherShareScreen(): Boolean {
        // Counts only remote members that are sharing and also in the RTC channel.
        val member = remoteMembers.firstOrNull { it.canRenderShareScreen() }
        return member != null
    }

    fun hasOtherMemberApply(): Boolean {
        val member = remoteMembers.any { it.isHandUp() }
        return member
    }



    /** Whether the host has turned every member's audio off (same as [isAllAudioMuted]). */
    val isAllAudioOff: Boolean
        get() = isAllAudioMuted()

    fun isAllAudioMuted(): Boolean {
        val roomProperties = roomService.getRoomProperties()
        val property = roomProperties[AudioControlProperty.key]
        // True when the property exists and does not start with the disable prefix; a missing
        // property gives false, and so does a value beginning with disable.
        return property != null && !property.startsWith(AudioControlProperty.disable)
    }

    fun isAllVideoMuted(): Boolean {
        val roomProperties = roomService.getRoomProperties()
        val property = roomProperties[VideoControlProperty.key]
        return property != null && !property.startsWith(AudioControlProperty.disable)
    }

    fun rejectHostInvite(reason: Int, accountId: String?) {
        // Sends a MeetingReply holding reason and the local name (unknow when absent) as JSON to
        // accountId, or to an empty id when it is null; nothing is sent if the message channel
        // service is null, and the result is only logged.
        roomService.getMessageChannelService()?.sendCustomMessage(
            mRoomId,
            accountId ?: "",
            99,
            GsonUtils.toJson(
                MeetingReply(
                    reason,
                    localMember?.name ?: "unknow"
                )
            ),
            NECallback<Unit> { code, msg, _ ->
                S.log("回应主持人 " + code + "  " + msg)
            }
        )
    }

    // The properties above, for the callers that ask for them Java-style.
    @JvmName("roomServiceOf")
    fun getRoomService(): NEMeetingRoomImpl = roomService

    @JvmName("localMemberOf")
    fun getLocalMember(): NERoomMember? = localMember

    @JvmName("membersOf")
    fun getMembers(): ArrayList<NERoomMember> = members

    @JvmName("remoteMembersOf")
    fun getRemoteMembers(): List<NERoomMember> = remoteMembers

    @JvmName("offNotAllowSelfAudioOnOf")
    fun getOffNotAllowSelfAudioOn(): Boolean = offNotAllowSelfAudioOn

    @JvmName("offNotAllowSelfVideoOnOf")
    fun getOffNotAllowSelfVideoOn(): Boolean = offNotAllowSelfVideoOn

    fun release() {
        // Clears the room id first, so later getters look the room up by the reset id, then drops
        // every video-stream callback and member observer.
        mRoomId = ""
        VideoStreamManager.getInstance().removeAllCallback()
        MemberObserver.getInstance().observers.clear()
    }

}
