/*
 * Declares TwhErrorCode as an object with no members.
 */
package cn.com.brivirio.rtclib.ext

object TwhErrorCode {

}
