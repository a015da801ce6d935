/*
 * Gson-deserialized sequenced room event reporting members who joined the room, with its payload
 * taken from the JSON "data" key.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal data class MemberJoinRoomEvent(
    override val appKey: String?,
    override val sequence: Int,
    override val snapshot: String?,
    override val roomUuid: String,
    override val cmd: Int,
    @SerializedName("data")
    val detail: MemberJoinDetail
) : SequenceRoomEvent
