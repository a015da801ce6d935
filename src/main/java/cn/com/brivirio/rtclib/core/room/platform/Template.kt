/*
 * Interface with no members, implemented by the phone and TV templates and by GalleryArrangeRule.
 */
package cn.com.brivirio.rtclib.core.room.platform

interface Template {

}
