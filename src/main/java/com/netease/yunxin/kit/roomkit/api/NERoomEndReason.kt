/*
 * The values that a room's end is reported with, from leaving by self and kicks to closure by the
 * backend and errors.
 */
package com.netease.yunxin.kit.roomkit.api

/** Why a room context ended. */
enum class NERoomEndReason {
    LEAVE_BY_SELF,
    KICK_OUT,
    KICK_BY_SELF,
    CLOSE_BY_MEMBER,
    CLOSE_BY_BACKEND,
    END_OF_LIFE,
    ALL_MEMBERS_OUT,
    SYNC_DATA_ERROR,
    LOGIN_STATE_ERROR,
    UNKNOWN,
}
