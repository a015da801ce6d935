/*
 * Template implementation for TVs; it declares no members of its own.
 */
package cn.com.brivirio.rtclib.core.room.platform

class TVTemplate: Template {



}
