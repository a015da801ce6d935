/*
 * Declares the single teardown call that parts of a room context implement.
 */
package com.netease.yunxin.kit.roomkit.impl

/** A part of a room context that is torn down when the room context ends. */
internal interface IDestroyable {
    fun destroy()
}
