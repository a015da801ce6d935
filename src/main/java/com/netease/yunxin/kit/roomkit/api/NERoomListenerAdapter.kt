/*
 * Supplies empty implementations of the NERoomListener callbacks so that a listener can extend it
 * and override only the events it handles. Each body does nothing and returns Unit. The adapter
 * holds no state and needs no call order, so any event a subclass does not override is dropped
 * without effect.
 */
package com.netease.yunxin.kit.roomkit.api

import android.net.Uri
import com.netease.yunxin.kit.roomkit.api.model.NEAudioOutputDevice
import com.netease.yunxin.kit.roomkit.api.model.NEMemberVolumeInfo
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcLastmileProbeResult

/**
 * The class is open so it can be subclassed, and Kotlin override members stay open unless marked
 * final. A subclass can therefore replace any single callback and keep the no-op defaults for the
 * rest.
 */
open class NERoomListenerAdapter : NERoomListener {

    /**
     * The effect callbacks take effectId as Int here and as Long in the timestamp update below, so
     * overrides must match each signature exactly.
     */
    override fun onAudioEffectFinished(effectId: Int) {
        // To do nothing
    }

    override fun onAudioEffectTimestampUpdate(effectId: Long, timestamp: Long) {
        // To do nothing
    }

    override fun onAudioMixingStateChanged(reason: Int) {
        // To do nothing
    }

    override fun onChatroomMessageAttachmentProgress(
        messageUuid: String,
        transferred: Long,
        total: Long
    ) {
        // To do nothing
    }

    /**
     * operateBy is nullable, so an override must handle a null operator. This default ignores
     * member, mute and operateBy alike.
     */
    override fun onMemberAudioMuteChanged(
        member: NERoomMember,
        mute: Boolean,
        operateBy: NERoomMember?
    ) {
        // Do nothing
    }

    /**
     * The join and leave events deliver a List, so one call can carry several members at once and
     * an override should iterate rather than read a single entry.
     */
    override fun onMemberJoinChatroom(members: List<NERoomMember>) {
        // Do nothing
    }

    override fun onMemberJoinRoom(members: List<NERoomMember>) {
        // Do nothing
    }

    override fun onMemberJoinRtcChannel(members: List<NERoomMember>) {
        // Do nothing
    }

    override fun onMemberLeaveChatroom(members: List<NERoomMember>) {
        // Do nothing
    }

    override fun onMemberLeaveRoom(members: List<NERoomMember>) {
        // Do nothing
    }

    override fun onMemberLeaveRtcChannel(members: List<NERoomMember>) {
        // Do nothing
    }

    override fun onMemberNameChanged(member: NERoomMember, name: String) {
        // Do nothing
    }

    /**
     * The changed and deleted properties arrive as String-to-String maps. An override merging them
     * into local state must apply deletions separately from changes.
     */
    override fun onMemberPropertiesChanged(
        member: NERoomMember,
        properties: Map<String, String>
    ) {
        // Do nothing
    }

    override fun onMemberPropertiesDeleted(
        member: NERoomMember,
        properties: Map<String, String>
    ) {
        // Do nothing
    }

    override fun onMemberRoleChanged(
        member: NERoomMember,
        oldRole: NERoomRole,
        newRole: NERoomRole
    ) {
        // Do nothing
    }

    override fun onMemberScreenShareStateChanged(
        member: NERoomMember,
        mute: Boolean,
        operateBy: NERoomMember?
    ) {
        // Do nothing
    }

    override fun onMemberVideoMuteChanged(
        member: NERoomMember,
        mute: Boolean,
        operateBy: NERoomMember?
    ) {
        // Do nothing
    }

    override fun onMemberWhiteboardStateChanged(
        member: NERoomMember,
        mute: Boolean,
        operateBy: NERoomMember?
    ) {
        // Do nothing
    }

    override fun onReceiveChatroomMessages(messages: List<NERoomChatMessage>) {
        // Do nothing
    }

    /**
     * The reason is discarded here, so code that must release resources when the room ends has to
     * override this method.
     */
    override fun onRoomEnded(reason: NERoomEndReason) {
        // Do nothing
    }

    override fun onRoomLiveStateChanged(state: NERoomLiveState) {
        // Do nothing
    }

    override fun onRoomLockStateChanged(locked: Boolean) {
        // Do nothing
    }

    override fun onRoomPropertiesChanged(properties: Map<String, String>) {
        // Do nothing
    }

    override fun onRoomPropertiesDeleted(properties: Map<String, String>) {
        // Do nothing
    }

    override fun onRtcAudioOutputDeviceChanged(device: NEAudioOutputDevice) {
        // Do nothing
    }

    override fun onRtcChannelError(code: Int) {
        // Do nothing
    }

    override fun onRtcLastmileProbeResult(result: NERoomRtcLastmileProbeResult) {
        // Do nothing
    }

    override fun onRtcLastmileQuality(quality: Int) {
        // Do nothing
    }

    override fun onRtcLocalAudioVolumeIndication(volume: Int, vad: Boolean) {
        // Do nothing
    }

    override fun onRtcRecvSEIMsg(uuid: String, seiMsg: String) {
        // Do nothing
    }

    override fun onRtcRemoteAudioVolumeIndication(
        volumes: List<NEMemberVolumeInfo>,
        volume: Int
    ) {
        // Do nothing
    }

    override fun onRtcVirtualBackgroundSourceEnabled(enabled: Boolean, reason: Int) {
        // Do nothing
    }

    override fun onWhiteboardError(code: Int, message: String) {
        // Do nothing
    }

    /**
     * The default never invokes callback. A subclass meant to supply chosen file Uris must
     * override this method and call the callback itself.
     */
    override fun onWhiteboardShowFileChooser(types: Array<String>, callback: NEValueCallback<Array<Uri>>) {
        // Do nothing
    }
}
