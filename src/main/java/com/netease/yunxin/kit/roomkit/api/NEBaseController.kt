/*
 * Callers can check isSupported before using a controller's operations.
 */
package com.netease.yunxin.kit.roomkit.api

/** A room controller; its operations fail with -1 when the room does not support it. */
interface NEBaseController {
    val isSupported: Boolean
}
