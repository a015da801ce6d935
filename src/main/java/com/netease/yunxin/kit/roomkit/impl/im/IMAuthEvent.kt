/*
 * Lists the IM login states and failures that a client session can report.
 */
package com.netease.yunxin.kit.roomkit.impl.im

enum class IMAuthEvent { LOGGED_IN, LOGGED_OUT, KICK_OUT, FORBIDDEN, ACCOUNT_TOKEN_ERROR }
