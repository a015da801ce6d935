/*
 * Holds one shared list of any type, exposed as a plain static field.
 */
package cn.com.brivirio.twhmeeting.manager

/**
 * 保存当前的所有活动Activity
 */
object ActivityCollector {
    @JvmField
    val activities = ArrayList<Any>()
}
