/*
 * Immutable pairing of a seat index with a user string; equality compares both.
 */
package com.netease.yunxin.kit.roomkit.api.service

data class NESeatInvitationItem(val index: Int, val user: String)
