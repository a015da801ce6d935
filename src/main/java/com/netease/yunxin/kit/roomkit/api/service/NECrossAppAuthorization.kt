/*
 * Immutable value bundling an app key, user and token together.
 */
package com.netease.yunxin.kit.roomkit.api.service

data class NECrossAppAuthorization(val appKey: String, val user: String, val token: String)
