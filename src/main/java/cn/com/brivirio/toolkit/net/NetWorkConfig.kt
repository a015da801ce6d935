package cn.com.brivirio.toolkit.net

/**
 * Has no members; referencing it yields one shared instance.
 */
object NetWorkConfig
