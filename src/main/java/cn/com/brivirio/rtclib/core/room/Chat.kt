/*
 * Declares an interface that has no members yet.
 */
package cn.com.brivirio.rtclib.core.room

interface Chat
