/*
 * Supplies a base NERoomListener whose handlers only write a log line through S.log under one tag,
 * or do nothing at all. Room code subclasses it and overrides the open handlers it needs. The
 * handlers marked final keep this behaviour in every subclass, so a subclass cannot react to those
 * events. No state is kept besides the tag string.
 */
package cn.com.brivirio.rtclib.core.room.impl

import android.net.Uri
import cn.com.brivirio.toolkit.S
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage
import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NERoomLiveState
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.NERoomRole
import com.netease.yunxin.kit.roomkit.api.NEValueCallback
import com.netease.yunxin.kit.roomkit.api.model.NEAudioOutputDevice
import com.netease.yunxin.kit.roomkit.api.model.NEMemberVolumeInfo
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcLastmileProbeResult

/**
 * Open so that a subclass can override only the events it handles; an override that calls super
 * also gets the log line.
 */
open class DefaultRoomListener : NERoomListener {

    /**
     * Log tag passed first to every S.log call here; it is public, so subclasses can log under the
     * same tag.
     */
    val TAG = "网易room组件日志 DefaultRoomListener"


    /**
     * Final, like each handler marked so in this class, so a subclass cannot change it; effectId
     * is not logged.
     */
    final override fun onAudioEffectFinished(effectId: Int) {
        S.log(TAG, "onAudioEffectFinished")
    }

    /**
     * Empty and final, so timestamp updates are dropped in every subclass.
     */
    final override fun onAudioEffectTimestampUpdate(effectId: Long, timestampMs: Long) {
    }

    final override fun onAudioMixingStateChanged(state: Int) {
        S.log(TAG, "onAudioMixingStateChanged")
    }

    override fun onChatroomMessageAttachmentProgress(messageUuid: String, transferred: Long, total: Long) {
        S.log(TAG, "onChatroomMessageAttachmentProgress messageUuid = $messageUuid")
    }

    override fun onMemberAudioMuteChanged(member: NERoomMember, mute: Boolean, operateBy: NERoomMember?) {
        S.log(TAG, "onMemberAudioMuteChanged")
    }

    final override fun onMemberJoinChatroom(members: List<NERoomMember>) {
        S.log(TAG, "onMemberJoinChatroom")
    }

    override fun onMemberJoinRoom(members: List<NERoomMember>) {
        S.log(TAG, "onMemberJoinRoom")
    }

    override fun onMemberJoinRtcChannel(members: List<NERoomMember>) {
        S.log(TAG, "onMemberJoinRtcChannel")
    }

    /**
     * Both chatroom join and leave are final, so subclasses see neither membership change in the
     * chatroom.
     */
    final override fun onMemberLeaveChatroom(members: List<NERoomMember>) {
        S.log(TAG, "onMemberLeaveChatroom")
    }

    override fun onMemberLeaveRoom(members: List<NERoomMember>) {
        S.log(TAG, "onMemberLeaveRoom")
    }

    /**
     * Final, unlike onMemberJoinRtcChannel, so subclasses can react to members joining the RTC
     * channel but not to them leaving it.
     */
    final override fun onMemberLeaveRtcChannel(members: List<NERoomMember>) {
        S.log(TAG, "onMemberLeaveRtcChannel")
    }


    final override fun onMemberNameChanged(member: NERoomMember, name: String) {
        S.log(TAG, "onMemberNameChanged")
    }

    /**
     * Writes one header line, then one line per entry; for example {a=1, b=2} gives three log
     * lines, and an empty map gives only the header.
     */
    override fun onMemberPropertiesChanged(member: NERoomMember, properties: Map<String, String>) {
        S.log(TAG, "onMemberPropertiesChanged")
        for (property in properties) {
            S.log(
                TAG,
                "onMemberPropertiesChanged properties = ${property.key} ${property.value}"
            )
        }
    }

    /**
     * There is no header line here, so an empty map logs nothing; each entry line also carries the
     * member name.
     */
    override fun onMemberPropertiesDeleted(member: NERoomMember, properties: Map<String, String>) {
        for (property in properties) {
            S.log(
                TAG,
                "onMemberPropertiesDeleted member = ${member.name} ${property.key} ${property.value}"
            )
        }
    }

    override fun onMemberRoleChanged(member: NERoomMember, oldRole: NERoomRole, newRole: NERoomRole) {
        S.log(
            TAG,
            "onMemberRoleChanged member = ${member.name} oldRole=${oldRole.name} newRole=${newRole.name}"
        )
    }

    override fun onMemberScreenShareStateChanged(member: NERoomMember, isSharing: Boolean, operateBy: NERoomMember?) {
        S.log(TAG, "onMemberScreenShareStateChanged memberName=${member.name} isSharing=$isSharing")
    }

    override fun onMemberVideoMuteChanged(member: NERoomMember, mute: Boolean, operateBy: NERoomMember?) {
        S.log(TAG, "onMemberVideoMuteChanged memberName=${member.name} mute=$mute")
    }

    override fun onMemberWhiteboardStateChanged(member: NERoomMember, isSharing: Boolean, operateBy: NERoomMember?) {
    }

    /**
     * Only the first message of the batch is logged; an empty list logs the text null.
     */
    override fun onReceiveChatroomMessages(messages: List<NERoomChatMessage>) {
        S.log(TAG, "onReceiveChatroomMessages messages = ${messages.firstOrNull()}")
    }

    override fun onRoomEnded(reason: NERoomEndReason) {
        S.log(TAG, "onRoomEnded reason = ${reason.name}")

    }

    final override fun onRoomLiveStateChanged(state: NERoomLiveState) {
    }

    override fun onRoomLockStateChanged(isLocked: Boolean) {
    }

    /**
     * One log line per changed entry, none for an empty map.
     */
    override fun onRoomPropertiesChanged(properties: Map<String, String>) {
        for (property in properties) {
            S.log(TAG, "onRoomPropertiesChanged properties = ${property.key} ${property.value}")
        }
    }

    override fun onRoomPropertiesDeleted(properties: Map<String, String>) {
        for (property in properties) {
            S.log(TAG, "onRoomPropertiesDeleted properties = ${property.key} ${property.value}")
        }
    }


    override fun onRtcAudioOutputDeviceChanged(device: NEAudioOutputDevice) {
    }

    final override fun onRtcChannelError(code: Int) {
        S.log(TAG, "onRtcChannelError code = $code")
    }

    final override fun onRtcLastmileProbeResult(result: NERoomRtcLastmileProbeResult) {
    }

    final override fun onRtcLastmileQuality(quality: Int) {
    }

    override fun onRtcLocalAudioVolumeIndication(volume: Int, vadFlag: Boolean) {
    }

    final override fun onRtcRecvSEIMsg(uuid: String, seiMsg: String) {
    }

    override fun onRtcRemoteAudioVolumeIndication(volumes: List<NEMemberVolumeInfo>, totalVolume: Int) {
    }

    override fun onRtcVirtualBackgroundSourceEnabled(
        enabled: Boolean,
        reason: Int
    ) {
        S.log(TAG, "onRtcVirtualBackgroundSourceEnabled  $enabled   $reason")
    }

    final override fun onWhiteboardError(code: Int, message: String) {
    }

    override fun onWhiteboardShowFileChooser(
        types: Array<String>,
        callback: NEValueCallback<Array<Uri>>
    ) {
        // Only the first requested type is logged, or null when types is empty.
        S.log(TAG, "onWhiteboardShowFileChooser code = ${types.firstOrNull()}")
    }


}
