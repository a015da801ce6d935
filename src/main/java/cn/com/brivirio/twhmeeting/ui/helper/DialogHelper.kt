/*
 * Declares an empty singleton with no members or state.
 */
package cn.com.brivirio.twhmeeting.ui.helper

object DialogHelper
