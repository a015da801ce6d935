/*
 * Declares an empty marker interface, so implementing types share one supertype with nothing to
 * override.
 */
package cn.com.brivirio.twhmeeting.base.data.event

interface MessageEvent
