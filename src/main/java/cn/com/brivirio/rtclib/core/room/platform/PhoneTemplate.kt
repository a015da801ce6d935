/*
 * Template implementation for phones; it declares no members of its own.
 */
package cn.com.brivirio.rtclib.core.room.platform

class PhoneTemplate: Template {



}
