/*
 * Declares an empty singleton object with no members.
 */
package cn.com.brivirio.toolkit.utils

object TouchEventUtils
