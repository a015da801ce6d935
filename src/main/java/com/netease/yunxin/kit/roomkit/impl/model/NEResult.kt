/*
 * Holds a response code, request id, message, timestamp and optional payload; code 0 counts as
 * success.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class NEResult<out T>(
    val code: Int,
    val requestId: String = "0",
    val msg: String? = null,
    val ts: Long = 0,
    val data: T? = null
) {

    val isSuccess: Boolean get() {
        return code == 0
    }

    fun toShortString(): String {
        val builder = StringBuilder()
        if (isSuccess) {
            builder.append("Success(")
        } else {
            // Code 5 with msg "busy" prints Failure(5, busy); a null msg prints as null.
            builder.append("Failure(").append(code).append(", ")
        }
        builder.append(msg).append(')')
        return builder.toString()
    }
}
