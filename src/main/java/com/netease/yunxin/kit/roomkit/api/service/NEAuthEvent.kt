/*
 * Changes in login state, from login and logout to kicks and token errors.
 */
package com.netease.yunxin.kit.roomkit.api.service

enum class NEAuthEvent {
    LOGGED_IN,
    LOGGED_OUT,
    KICK_OUT,
    FORBIDDEN,
    ACCOUNT_TOKEN_ERROR,
    INCORRECT_TOKEN,
    TOKEN_EXPIRED,
}
