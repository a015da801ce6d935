package cn.com.brivirio.twhmeeting.base.config

/**
 * Empty holder object with no members.
 */
object AppConfig
