/*
 * Declares an empty singleton object with no members.
 */
package cn.com.brivirio.twhmeeting.utils

object SizeUtils
