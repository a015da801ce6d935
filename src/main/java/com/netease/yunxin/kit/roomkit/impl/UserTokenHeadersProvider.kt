/*
 * Supplies header maps that carry user credentials, and builds them with fixed key names.
 */
package com.netease.yunxin.kit.roomkit.impl

fun interface UserTokenHeadersProvider {
    fun getUserTokenHeaders(): Map<String, String>

    companion object {
        private const val USER = "user"
        private const val TOKEN = "token"
        private const val TYPE = "authType"

        // Always puts user and token, and adds authType only when type is non-null. For example,
        // buildWith with a user and token alone yields exactly two entries.
        fun buildWith(user: String, token: String, type: String? = null): Map<String, String> {
            return buildMap {
                put(USER, user)
                put(TOKEN, token)
                type?.let {
                    put(TYPE, it)
                }
            }
        }
    }
}
